/*
 * Stateless singleton of fire-and-forget analytics calls. Each method sends one fixed event name
 * to EventReporter.instance.onEvent and returns nothing, and nothing but the string differs
 * between methods. Event names are grouped by prefix into the camera page and agreement, photo
 * pick and confirm, the aged, childhood, cartoon and gender choices, the result page, the
 * background cutout, preview and save screens, the wallpaper flow and preview screens, the scan
 * page, and the return popup. Callers call the method that matches an action, and this class does
 * no deduplication, so calling twice sends two events.
 */
package app.stats;

import app.analytics.EventReporter;

public final class StatsTracker {

    /**
     * The shared instance callers use. The class holds no fields, so every call depends only on
     * the event string and on EventReporter.
     */
    public static final StatsTracker instance = new StatsTracker();


    /**
     * Event strings are sent exactly as written. Editing one, including its spelling or letter
     * case, makes it a different event key from the one already reported.
     */
    public final void logSaveFloatingCancelClick() {
        EventReporter.instance.onEvent("Z_backgroud_save_floating_cannel_click");
    }

    public final void logWallpaperPreviewFloatingCancelClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_floating_cannel_click");
    }

    public final void logSaveFloatingContactsClick() {
        EventReporter.instance.onEvent("Z_backgroud_save_floating_contacts_click");
    }

    public final void logWallpaperPreviewFloatingDesktopClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_floating_desktop_click");
    }

    public final void logSaveFloatingMomentsClick() {
        EventReporter.instance.onEvent("Z_backgroud_save_floating_Moments_click");
    }

    public final void logWallpaperPreviewFloatingLockClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_floating_lock_click");
    }

    /**
     * Shares the Z_backgroud_save_floating_ prefix with the cancel, contacts and Moments click
     * events, so reports can group a show with the choice that follows it.
     */
    public final void logSaveFloatingShow() {
        EventReporter.instance.onEvent("Z_backgroud_save_floating_show");
    }

    public final void logWallpaperPreviewFloatingLockAndDesktopClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_floating_lockanddesktop_click");
    }

    public final void logSaveGoOnClick() {
        EventReporter.instance.onEvent("Z_backgroud_save_goon_click");
    }

    /**
     * Show event for the wallpaper-preview floating panel; the cancel, desktop, lock and
     * lock-and-desktop click events share its prefix.
     */
    public final void logWallpaperPreviewFloatingShow() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_floating_show");
    }

    public final void logSavePageReturn() {
        EventReporter.instance.onEvent("Z_backgroud_save_page_return");
    }

    public final void logWallpaperPreviewPageReturn() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_page_return");
    }

    /**
     * Page show and return events are separate calls. A screen that logs one does not log the
     * other automatically.
     */
    public final void logSavePageShow() {
        EventReporter.instance.onEvent("Z_backgroud_save_page_show");
    }

    public final void logWallpaperPreviewPageShow() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_page_show");
    }

    public final void logSaveShareClick() {
        EventReporter.instance.onEvent("Z_backgroud_save_share_click");
    }

    public final void logWallpaperPreviewUnlockClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_unlock_click");
    }

    //相机
    public final void logCameraAgreementClick() {
        // Agreement events come as show, click and close, each sent by its own method.
        EventReporter.instance.onEvent("Z_camera_agreement_click");
    }

    public final void logWallpaperPreviewUseClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_use_click");
    }

    public final void logCameraAgreementClose() {
        EventReporter.instance.onEvent("Z_camera_agreement_close");
    }

    public final void logCameraAgreementShow() {
        EventReporter.instance.onEvent("Z_camera_agreement_show");
    }

    /**
     * The camera page methods below each send one Z_camera_page_ event, one per control, plus the
     * page's show and return events.
     */
    public final void logCameraPageCameraClick() {
        EventReporter.instance.onEvent("Z_camera_page_camera_click");
    }

    public final void logCameraPageEffectClick() {
        EventReporter.instance.onEvent("Z_camera_page_effect_click");
    }

    public final void logCameraPageLensClick() {
        EventReporter.instance.onEvent("Z_camera_page_lens_click");
    }

    public final void logCameraPageLightClick() {
        EventReporter.instance.onEvent("Z_camera_page_light_click");
    }

    public final void logCameraPagePhotoClick() {
        EventReporter.instance.onEvent("Z_camera_page_photo_click");
    }

    public final void logCameraPageReturn() {
        EventReporter.instance.onEvent("Z_camera_page_return");
    }

    public final void logCameraPageShow() {
        EventReporter.instance.onEvent("Z_camera_page_show");
    }

    public final void logCartoonMyselfClick() {
        EventReporter.instance.onEvent("Z_cartoon_myself_click");
    }

    /**
     * Each childhood option has its own method and a fixed string. Adding an option means adding a
     * method, because no method takes a parameter.
     */
    public final void logChildhood10Click() {
        EventReporter.instance.onEvent("Z_childhood_10_click");
    }

    public final void logChildhood20Click() {
        EventReporter.instance.onEvent("Z_childhood_20_click");
    }

    public final void logChildhood30Click() {
        EventReporter.instance.onEvent("Z_childhood_30_click");
    }

    public final void logChildhoodOImageClick() {
        EventReporter.instance.onEvent("Z_childhood_oimage_click");
    }

    public final void logGenderFemaleClick() {
        EventReporter.instance.onEvent("Z_gender_female_click");
    }

    public final void logGenderMaleClick() {
        EventReporter.instance.onEvent("Z_gender_male_click");
    }

    public final void logHomeAgedClick() {
        EventReporter.instance.onEvent("Z_home_aged_click");
    }

    /**
     * The aged options work the same way: one method per fixed value, plus an oimage click event.
     */
    public final void logAged50Click() {
        EventReporter.instance.onEvent("Z_aged_50_click");
    }

    public final void logHomeBannerClick() {
        EventReporter.instance.onEvent("Z_home_banner_click");
    }

    public final void logAged60Click() {
        EventReporter.instance.onEvent("Z_aged_60_click");
    }

    public final void logHomeCartoonClick() {
        EventReporter.instance.onEvent("Z_home_cartoon_click");
    }

    public final void logAged70Click() {
        EventReporter.instance.onEvent("Z_aged_70_click");
    }

    public final void logHomeChildhoodClick() {
        EventReporter.instance.onEvent("Z_home_childhood_click");
    }

    public final void logAged80Click() {
        EventReporter.instance.onEvent("Z_aged_80_click");
    }

    public final void logHomeGenderClick() {
        EventReporter.instance.onEvent("Z_home_gender_click");
    }

    public final void logAgedOImageClick() {
        EventReporter.instance.onEvent("Z_aged_oimage_click");
    }

    /**
     * Photo confirm and photo page events are separate prefixes. The confirm page has its own
     * show, confirm and return events.
     */
    public final void logPhotoConfirmPageConfirm() {
        EventReporter.instance.onEvent("Z_photo_confirm_page_confirm");
    }

    /**
     * Cutout events all share the Z_backgroud_cutout_ prefix. That covers the page, its tabs and
     * wireframe, the add, photo, cancel and save clicks, the loading display and the quit popup.
     */
    public final void logCutoutAddClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_add_click");
    }

    public final void logPhotoConfirmPageReturn() {
        EventReporter.instance.onEvent("Z_photo_confirm_page_return");
    }

    public final void logCutoutCancelClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_cannel_click");
    }

    public final void logPhotoConfirmPageShow() {
        EventReporter.instance.onEvent("Z_photo_confirm_page_show");
    }

    public final void logCutoutLoadingShow() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_loading_show");
    }

    public final void logPhotoPageModelClick() {
        EventReporter.instance.onEvent("Z_photo_page_model_click");
    }

    public final void logCutoutPageReturn() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_page_return");
    }

    public final void logPhotoPageMyPhotoClick() {
        EventReporter.instance.onEvent("Z_photo_page_myphoto_click");
    }

    public final void logCutoutPageShow() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_page_show");
    }

    public final void logPhotoPagePhotoClick() {
        EventReporter.instance.onEvent("Z_photo_page_photo_click");
    }

    public final void logCutoutPhotoClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_photo_click");
    }

    public final void logPhotoPageReturn() {
        EventReporter.instance.onEvent("Z_photo_page_return");
    }

    /**
     * The quit popup has its own show event and separate cancel and yes click events, so the
     * result of a dismissal can be counted.
     */
    public final void logCutoutQuitPopupCancelClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_quitpopups_cannel_click");
    }

    public final void logPhotoPageShow() {
        EventReporter.instance.onEvent("Z_photo_page_show");
    }

    public final void logCutoutQuitPopupShow() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_quitpopups_show");
    }

    /**
     * Result page ad-video show and click are separate events, alongside the page's save and share
     * clicks.
     */
    public final void logResultPageAdVideoClick() {
        EventReporter.instance.onEvent("Z_result_page_ad_vedio_click");
    }

    public final void logCutoutQuitPopupYesClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_quitpopups_yes_click");
    }

    public final void logResultPageAdVideoShow() {
        EventReporter.instance.onEvent("Z_result_page_ad_vedio_show");
    }

    public final void logCutoutSaveClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_save_click");
    }

    public final void logResultPageSaveClick() {
        EventReporter.instance.onEvent("Z_result_page_save_click");
    }

    public final void logCutoutTabClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_tab_click");
    }

    public final void logResultPageShareClick() {
        EventReporter.instance.onEvent("Z_result_page_share_click");
    }

    public final void logCutoutWireframeClick() {
        EventReporter.instance.onEvent("Z_backgroud_cutout_wireframe_click");
    }

    public final void logResultPageShow() {
        EventReporter.instance.onEvent("Z_result_page_show");
    }

    public final void logBackgroundFlowPhotoClick() {
        EventReporter.instance.onEvent("Z_backgroud_flow_photo_click");
    }

    /**
     * Return popup events have no screen prefix; callers on any screen that shows this popup send
     * the same three strings.
     */
    public final void logReturnPopupCancel() {
        EventReporter.instance.onEvent("Z_return_popup_cancel");
    }

    public final void logBackgroundFlowTabClick() {
        EventReporter.instance.onEvent("Z_backgroud_flow_tab_click");
    }

    public final void logReturnPopupConfirm() {
        EventReporter.instance.onEvent("Z_return_popup_confirm");
    }

    public final void logBackgroundPhotoPagePhotoClick() {
        EventReporter.instance.onEvent("Z_backgroud_photo_page_photo_click");
    }

    public final void logReturnPopupShow() {
        EventReporter.instance.onEvent("Z_return_popup_show");
    }

    public final void logBackgroundPhotoPageReturn() {
        EventReporter.instance.onEvent("Z_backgroud_photo_page_return");
    }

    public final void logScanPageReturn() {
        EventReporter.instance.onEvent("Z_scan_page_return");
    }

    public final void logBackgroundPhotoPageShow() {
        EventReporter.instance.onEvent("Z_backgroud_photo_page_show");
    }

    public final void logScanPageShow() {
        EventReporter.instance.onEvent("Z_scan_page_show");
    }

    /**
     * Background preview events use the Z_backgroud_preview_ prefix, and the wallpaper preview has
     * a matching cut click under its own prefix.
     */
    public final void logBackgroundPreviewCutClick() {
        EventReporter.instance.onEvent("Z_backgroud_preview_cut_click");
    }

    public final void logWallpaperFlowPageShow() {
        EventReporter.instance.onEvent("Z_wallpaper_flow_page_show");
    }

    public final void logBackgroundPreviewPageReturn() {
        EventReporter.instance.onEvent("Z_backgroud_preview_page_return");
    }

    public final void logWallpaperFlowPhotoClick() {
        EventReporter.instance.onEvent("Z_wallpaper_flow_photo_click");
    }

    public final void logBackgroundPreviewPageShow() {
        EventReporter.instance.onEvent("Z_backgroud_preview_page_show");
    }

    public final void logWallpaperFlowTabClick() {
        EventReporter.instance.onEvent("Z_wallpaper_flow_tab_click");
    }

    public final void logBackgroundPreviewUseClick() {
        EventReporter.instance.onEvent("Z_backgroud_preview_use_click");
    }

    public final void logWallpaperPreviewCutClick() {
        EventReporter.instance.onEvent("Z_wallpaper_preview_cut_click");
    }
}
