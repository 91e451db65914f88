/*
 * A full-width, focusable popup whose content is a white vertical RecyclerView listing folder
 * names. The RecyclerView is created in the superclass call and read back as contentView in init.
 * A tap on a row hands that row's Folder to a FolderSelectListener. When the popup closes, the
 * window's alpha is set back to 1 before the caller's dismiss listener runs.
 */
package core.app.main.changebg.view.popup

import android.graphics.Color
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import core.app.main.changebg.adapter.listener.FolderSelectListener
import core.app.main.changebg.model.Folder

/** Drop-down list of the photo folders over the album. */
class FolderPopup(private val activity: FragmentActivity, folders: List<Folder>) :
    PopupWindow(RecyclerView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    val adapter = FolderAdapter(folders)

    init {
        (contentView as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
            it.setBackgroundColor(Color.WHITE)
        }
    }

    /** [listener] hears the popup close, once the page it dimmed is bright again. */
    fun show(listener: PopupWindow.OnDismissListener) {
        setOnDismissListener {
            activity.window.attributes = activity.window.attributes.apply { alpha = 1f }
            listener.onDismiss()
        }
    }

    class FolderAdapter(folders: List<Folder>) :
        BaseQuickAdapter<Folder, BaseViewHolder>(android.R.layout.simple_list_item_1, folders.toMutableList()) {
        fun setOnFolderSelectListener(listener: FolderSelectListener) {
            // The row's position indexes the adapter's own copy of the folders.
            setOnItemClickListener { _, _, position -> listener.onFolderSelected(data[position]) }
        }

        override fun convert(holder: BaseViewHolder, item: Folder) {
            holder.setText(android.R.id.text1, item.name)
        }
    }
}
