package core.app.main.changebg.adapter.listener

import core.app.main.changebg.model.Folder

/** Hears which photo folder was picked. */
interface FolderSelectListener {
    /**
     * An empty path in the folder means all photos.
     */
    fun onFolderSelected(folder: Folder)
}
