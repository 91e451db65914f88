/*
 * Holds int identifiers for string resources: one public static final field per entry, each tagged
 * in its doc comment with the @string name it refers to. The values rise strictly in the same
 * order as the field names, from AppCallback at 2131886080 to web_retry at 2131886360, with gaps
 * where numbers are skipped. Most fields get their value where they are declared. get_award_err
 * and network_cnn_err are blank finals filled by the static initializer at the end, and that
 * changes how the compiler treats them.
 */
package app.res;

/**
 * Being final blocks subclassing, but with no constructor declared Java still supplies a public
 * no-argument one, so instances can be created even though every member is static. Each field
 * initialized inline with a literal is a constant variable. The compiler copies its number into
 * any class that reads it, so a changed value takes effect in other classes only once they are
 * recompiled too. Such fields can also serve as switch case labels.
 */
public final class StringIds {

    /**
     * @string/AppCallback
     */
    public static final int AppCallback = 2131886080;
    /**
     * @string/abc_action_bar_home_description
     */
    public static final int abc_action_bar_home_description = 2131886085;
    /**
     * @string/abc_action_bar_up_description
     */
    public static final int abc_action_bar_up_description = 2131886086;
    /**
     * @string/abc_action_menu_overflow_description
     */
    public static final int abc_action_menu_overflow_description = 2131886087;
    /**
     * @string/abc_action_mode_done
     */
    public static final int abc_action_mode_done = 2131886088;
    /**
     * @string/abc_activity_chooser_view_see_all
     */
    public static final int abc_activity_chooser_view_see_all = 2131886089;
    /**
     * @string/abc_activitychooserview_choose_application
     */
    public static final int abc_activitychooserview_choose_application = 2131886090;
    /**
     * @string/abc_capital_off
     */
    public static final int abc_capital_off = 2131886091;
    /**
     * @string/abc_capital_on
     */
    public static final int abc_capital_on = 2131886092;
    /**
     * @string/abc_menu_alt_shortcut_label
     */
    public static final int abc_menu_alt_shortcut_label = 2131886093;
    /**
     * @string/abc_menu_ctrl_shortcut_label
     */
    public static final int abc_menu_ctrl_shortcut_label = 2131886094;
    /**
     * @string/abc_menu_delete_shortcut_label
     */
    public static final int abc_menu_delete_shortcut_label = 2131886095;
    /**
     * @string/abc_menu_enter_shortcut_label
     */
    public static final int abc_menu_enter_shortcut_label = 2131886096;
    /**
     * @string/abc_menu_function_shortcut_label
     */
    public static final int abc_menu_function_shortcut_label = 2131886097;
    /**
     * @string/abc_menu_meta_shortcut_label
     */
    public static final int abc_menu_meta_shortcut_label = 2131886098;
    /**
     * @string/abc_menu_shift_shortcut_label
     */
    public static final int abc_menu_shift_shortcut_label = 2131886099;
    /**
     * @string/abc_menu_space_shortcut_label
     */
    public static final int abc_menu_space_shortcut_label = 2131886100;
    /**
     * @string/abc_menu_sym_shortcut_label
     */
    public static final int abc_menu_sym_shortcut_label = 2131886101;
    /**
     * @string/abc_prepend_shortcut_label
     */
    public static final int abc_prepend_shortcut_label = 2131886102;
    /**
     * @string/abc_search_hint
     */
    public static final int abc_search_hint = 2131886103;
    /**
     * @string/abc_searchview_description_clear
     */
    public static final int abc_searchview_description_clear = 2131886104;
    /**
     * @string/abc_searchview_description_query
     */
    public static final int abc_searchview_description_query = 2131886105;
    /**
     * @string/abc_searchview_description_search
     */
    public static final int abc_searchview_description_search = 2131886106;
    /**
     * @string/abc_searchview_description_submit
     */
    public static final int abc_searchview_description_submit = 2131886107;
    /**
     * @string/abc_searchview_description_voice
     */
    public static final int abc_searchview_description_voice = 2131886108;
    /**
     * @string/abc_shareactionprovider_share_with
     */
    public static final int abc_shareactionprovider_share_with = 2131886109;
    /**
     * @string/abc_shareactionprovider_share_with_application
     */
    public static final int abc_shareactionprovider_share_with_application = 2131886110;
    /**
     * @string/abc_toolbar_collapse_description
     */
    public static final int abc_toolbar_collapse_description = 2131886111;
    /**
     * @string/androidx_startup
     */
    public static final int androidx_startup = 2131886114;
    /**
     * @string/app_name
     */
    public static final int app_name = 2131886115;
    /**
     * @string/appbar_scrolling_view_behavior
     */
    public static final int appbar_scrolling_view_behavior = 2131886116;
    /**
     * @string/bottom_sheet_behavior
     */
    public static final int bottom_sheet_behavior = 2131886117;
    /**
     * @string/brvah_load_complete
     */
    public static final int brvah_load_complete = 2131886118;
    /**
     * @string/brvah_load_end
     */
    public static final int brvah_load_end = 2131886119;
    /**
     * @string/brvah_load_failed
     */
    public static final int brvah_load_failed = 2131886120;
    /**
     * @string/brvah_loading
     */
    public static final int brvah_loading = 2131886121;
    /**
     * @string/character_counter_content_description
     */
    public static final int character_counter_content_description = 2131886124;
    /**
     * @string/character_counter_overflowed_content_description
     */
    public static final int character_counter_overflowed_content_description = 2131886125;
    /**
     * @string/character_counter_pattern
     */
    public static final int character_counter_pattern = 2131886126;
    /**
     * @string/chip_text
     */
    public static final int chip_text = 2131886127;
    /**
     * @string/clear_text_end_icon_content_description
     */
    public static final int clear_text_end_icon_content_description = 2131886129;
    /**
     * @string/common_header_title
     */
    public static final int common_header_title = 2131886130;
    /**
     * @string/copy
     */
    public static final int copy = 2131886132;
    /**
     * @string/error_icon_content_description
     */
    public static final int error_icon_content_description = 2131886134;
    /**
     * @string/expand_button_title
     */
    public static final int expand_button_title = 2131886186;
    /**
     * @string/exposed_dropdown_menu_content_description
     */
    public static final int exposed_dropdown_menu_content_description = 2131886187;
    /**
     * @string/fab_transformation_scrim_behavior
     */
    public static final int fab_transformation_scrim_behavior = 2131886188;
    /**
     * @string/fab_transformation_sheet_behavior
     */
    public static final int fab_transformation_sheet_behavior = 2131886189;
    /**
     * @string/get_award_err
     */
    public static final int get_award_err;
    /**
     * @string/hide_bottom_view_on_scroll_behavior
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886195;
    /**
     * @string/icon_content_description
     */
    public static final int icon_content_description = 2131886196;
    /**
     * @string/item_view_role_description
     */
    public static final int item_view_role_description = 2131886197;
    /**
     * @string/libcommon_dialog_award_tx
     */
    public static final int libcommon_dialog_award_tx = 2131886198;
    /**
     * @string/loading_empty
     */
    public static final int loading_empty = 2131886202;
    /**
     * @string/loading_error
     */
    public static final int loading_error = 2131886203;
    /**
     * @string/loading_error2
     */
    public static final int loading_error2 = 2131886204;
    /**
     * @string/loading_loading
     */
    public static final int loading_loading = 2131886205;
    /**
     * @string/lsEmpty
     */
    public static final int lsEmpty = 2131886206;
    /**
     * @string/lsError
     */
    public static final int lsError = 2131886207;
    /**
     * @string/material_slider_range_end
     */
    public static final int material_slider_range_end = 2131886211;
    /**
     * @string/material_slider_range_start
     */
    public static final int material_slider_range_start = 2131886212;
    /**
     * @string/mtrl_badge_numberless_content_description
     */
    public static final int mtrl_badge_numberless_content_description = 2131886215;
    /**
     * @string/mtrl_chip_close_icon_content_description
     */
    public static final int mtrl_chip_close_icon_content_description = 2131886216;
    /**
     * @string/mtrl_exceed_max_badge_number_content_description
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886217;
    /**
     * @string/mtrl_exceed_max_badge_number_suffix
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886218;
    /**
     * @string/mtrl_picker_a11y_next_month
     */
    public static final int mtrl_picker_a11y_next_month = 2131886219;
    /**
     * @string/mtrl_picker_a11y_prev_month
     */
    public static final int mtrl_picker_a11y_prev_month = 2131886220;
    /**
     * @string/mtrl_picker_announce_current_selection
     */
    public static final int mtrl_picker_announce_current_selection = 2131886221;
    /**
     * @string/mtrl_picker_cancel
     */
    public static final int mtrl_picker_cancel = 2131886222;
    /**
     * @string/mtrl_picker_confirm
     */
    public static final int mtrl_picker_confirm = 2131886223;
    /**
     * @string/mtrl_picker_date_header_selected
     */
    public static final int mtrl_picker_date_header_selected = 2131886224;
    /**
     * @string/mtrl_picker_date_header_title
     */
    public static final int mtrl_picker_date_header_title = 2131886225;
    /**
     * @string/mtrl_picker_date_header_unselected
     */
    public static final int mtrl_picker_date_header_unselected = 2131886226;
    /**
     * @string/mtrl_picker_day_of_week_column_header
     */
    public static final int mtrl_picker_day_of_week_column_header = 2131886227;
    /**
     * @string/mtrl_picker_invalid_format
     */
    public static final int mtrl_picker_invalid_format = 2131886228;
    /**
     * @string/mtrl_picker_invalid_format_example
     */
    public static final int mtrl_picker_invalid_format_example = 2131886229;
    /**
     * @string/mtrl_picker_invalid_format_use
     */
    public static final int mtrl_picker_invalid_format_use = 2131886230;
    /**
     * @string/mtrl_picker_invalid_range
     */
    public static final int mtrl_picker_invalid_range = 2131886231;
    /**
     * @string/mtrl_picker_navigate_to_year_description
     */
    public static final int mtrl_picker_navigate_to_year_description = 2131886232;
    /**
     * @string/mtrl_picker_out_of_range
     */
    public static final int mtrl_picker_out_of_range = 2131886233;
    /**
     * @string/mtrl_picker_range_header_only_end_selected
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131886234;
    /**
     * @string/mtrl_picker_range_header_only_start_selected
     */
    public static final int mtrl_picker_range_header_only_start_selected = 2131886235;
    /**
     * @string/mtrl_picker_range_header_selected
     */
    public static final int mtrl_picker_range_header_selected = 2131886236;
    /**
     * @string/mtrl_picker_range_header_title
     */
    public static final int mtrl_picker_range_header_title = 2131886237;
    /**
     * @string/mtrl_picker_range_header_unselected
     */
    public static final int mtrl_picker_range_header_unselected = 2131886238;
    /**
     * @string/mtrl_picker_save
     */
    public static final int mtrl_picker_save = 2131886239;
    /**
     * @string/mtrl_picker_text_input_date_hint
     */
    public static final int mtrl_picker_text_input_date_hint = 2131886240;
    /**
     * @string/mtrl_picker_text_input_date_range_end_hint
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886241;
    /**
     * @string/mtrl_picker_text_input_date_range_start_hint
     */
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886242;
    /**
     * @string/mtrl_picker_text_input_day_abbr
     */
    public static final int mtrl_picker_text_input_day_abbr = 2131886243;
    /**
     * @string/mtrl_picker_text_input_month_abbr
     */
    public static final int mtrl_picker_text_input_month_abbr = 2131886244;
    /**
     * @string/mtrl_picker_text_input_year_abbr
     */
    public static final int mtrl_picker_text_input_year_abbr = 2131886245;
    /**
     * @string/mtrl_picker_toggle_to_calendar_input_mode
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886246;
    /**
     * @string/mtrl_picker_toggle_to_day_selection
     */
    public static final int mtrl_picker_toggle_to_day_selection = 2131886247;
    /**
     * @string/mtrl_picker_toggle_to_text_input_mode
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886248;
    /**
     * @string/mtrl_picker_toggle_to_year_selection
     */
    public static final int mtrl_picker_toggle_to_year_selection = 2131886249;
    /**
     * @string/network_cnn_err
     */
    public static final int network_cnn_err;
    /**
     * @string/not_set
     */
    public static final int not_set = 2131886252;
    /**
     * @string/open_about_contact_details
     */
    public static final int open_about_contact_details = 2131886253;
    /**
     * @string/open_cs_close_24h_summary
     */
    public static final int open_cs_close_24h_summary = 2131886254;
    /**
     * @string/open_cs_close_24h_title
     */
    public static final int open_cs_close_24h_title = 2131886255;
    /**
     * @string/open_cs_close_forever_summary
     */
    public static final int open_cs_close_forever_summary = 2131886256;
    /**
     * @string/open_cs_close_forever_title
     */
    public static final int open_cs_close_forever_title = 2131886257;
    /**
     * @string/open_cs_title
     */
    public static final int open_cs_title = 2131886258;
    /**
     * @string/open_key_cs_close_24h
     */
    public static final int open_key_cs_close_24h = 2131886259;
    /**
     * @string/open_key_cs_close_forever
     */
    public static final int open_key_cs_close_forever = 2131886260;
    /**
     * @string/open_key_cs_more_settings
     */
    public static final int open_key_cs_more_settings = 2131886261;
    /**
     * @string/open_key_lsc_news_close_24h
     */
    public static final int open_key_lsc_news_close_24h = 2131886262;
    /**
     * @string/open_key_lsc_news_close_forever
     */
    public static final int open_key_lsc_news_close_forever = 2131886263;
    /**
     * @string/open_key_lsc_news_more_settings
     */
    public static final int open_key_lsc_news_more_settings = 2131886264;
    /**
     * @string/open_lsc_news_close_24h_summary
     */
    public static final int open_lsc_news_close_24h_summary = 2131886265;
    /**
     * @string/open_lsc_news_close_24h_title
     */
    public static final int open_lsc_news_close_24h_title = 2131886266;
    /**
     * @string/open_lsc_news_close_forever_summary
     */
    public static final int open_lsc_news_close_forever_summary = 2131886267;
    /**
     * @string/open_lsc_news_close_forever_title
     */
    public static final int open_lsc_news_close_forever_title = 2131886268;
    /**
     * @string/open_lsc_news_title
     */
    public static final int open_lsc_news_title = 2131886269;
    /**
     * @string/open_more_settings
     */
    public static final int open_more_settings = 2131886270;
    /**
     * @string/open_perm_desc_cunchu
     */
    public static final int open_perm_desc_cunchu = 2131886271;
    /**
     * @string/open_perm_desc_shebei
     */
    public static final int open_perm_desc_shebei = 2131886272;
    /**
     * @string/open_perm_desc_weizhi
     */
    public static final int open_perm_desc_weizhi = 2131886273;
    /**
     * @string/open_perm_name_cunchu
     */
    public static final int open_perm_name_cunchu = 2131886274;
    /**
     * @string/open_perm_name_shebei
     */
    public static final int open_perm_name_shebei = 2131886275;
    /**
     * @string/open_perm_name_weizhi
     */
    public static final int open_perm_name_weizhi = 2131886276;
    /**
     * @string/open_welcome_confirm_msg
     */
    public static final int open_welcome_confirm_msg = 2131886277;
    /**
     * @string/open_welcome_confirm_ok
     */
    public static final int open_welcome_confirm_ok = 2131886278;
    /**
     * @string/open_welcome_confirm_title
     */
    public static final int open_welcome_confirm_title = 2131886279;
    /**
     * @string/open_welcome_continue
     */
    public static final int open_welcome_continue = 2131886280;
    /**
     * @string/open_welcome_continue_hint
     */
    public static final int open_welcome_continue_hint = 2131886281;
    /**
     * @string/open_welcome_continue_hint2
     */
    public static final int open_welcome_continue_hint2 = 2131886282;
    /**
     * @string/open_welcome_disagree
     */
    public static final int open_welcome_disagree = 2131886283;
    /**
     * @string/open_welcome_perm_req
     */
    public static final int open_welcome_perm_req = 2131886284;
    /**
     * @string/password_toggle_content_description
     */
    public static final int password_toggle_content_description = 2131886285;
    /**
     * @string/path_password_eye
     */
    public static final int path_password_eye = 2131886286;
    /**
     * @string/path_password_eye_mask_strike_through
     */
    public static final int path_password_eye_mask_strike_through = 2131886287;
    /**
     * @string/path_password_eye_mask_visible
     */
    public static final int path_password_eye_mask_visible = 2131886288;
    /**
     * @string/path_password_strike_through
     */
    public static final int path_password_strike_through = 2131886289;
    /**
     * @string/pipe__code_ver
     */
    public static final int pipe__code_ver = 2131886299;
    /**
     * @string/preference_copied
     */
    public static final int preference_copied = 2131886330;
    /**
     * @string/reissue_click_tx
     */
    public static final int reissue_click_tx = 2131886331;
    /**
     * @string/search_menu_title
     */
    public static final int search_menu_title = 2131886336;
    /**
     * @string/status_bar_notification_info_overflow
     */
    public static final int status_bar_notification_info_overflow = 2131886341;
    /**
     * @string/summary_collapsed_preference_list
     */
    public static final int summary_collapsed_preference_list = 2131886342;
    /**
     * @string/tab_act
     */
    public static final int tab_act = 2131886347;
    /**
     * @string/tab_main
     */
    public static final int tab_main = 2131886348;
    /**
     * @string/tab_news
     */
    public static final int tab_news = 2131886349;
    /**
     * @string/tab_video
     */
    public static final int tab_video = 2131886350;
    /**
     * @string/toast_message
     */
    public static final int toast_message = 2131886354;
    /**
     * @string/v7_preference_off
     */
    public static final int v7_preference_off = 2131886356;
    /**
     * @string/v7_preference_on
     */
    public static final int v7_preference_on = 2131886357;
    /**
     * @string/web_error_hint1
     */
    public static final int web_error_hint1 = 2131886358;
    /**
     * @string/web_error_hint2
     */
    public static final int web_error_hint2 = 2131886359;
    /**
     * @string/web_retry
     */
    public static final int web_retry = 2131886360;

    static {
        // The two blank finals are not constant variables, so their numbers are not copied into
        // callers. Each read goes through the field, and the first such read from another class
        // triggers initialization of StringIds, which runs this block. Java requires every blank
        // static final to be assigned exactly once here, so deleting either assignment or adding a
        // second one is a compile error. Neither field can be a switch case label, because case
        // labels must be compile-time constants.
        get_award_err = 2131886193;
        // Both values keep the ascending order of the table. get_award_err's 2131886193 lies
        // between fab_transformation_sheet_behavior at 2131886189 and
        // hide_bottom_view_on_scroll_behavior at 2131886195. network_cnn_err's 2131886250 lies
        // between mtrl_picker_toggle_to_year_selection at 2131886249 and not_set at 2131886252.
        // Moving either value to an inline initializer would make it a copied constant, so readers
        // in other classes would need recompiling whenever it changes.
        network_cnn_err = 2131886250;
    }
}
