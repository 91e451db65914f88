/*
 * Shows a full-screen gallery of device images in a grid, with a folder picker and a native ad,
 * and hands on a picked image once an ad dialog closes. createBinding inflates the view and stores
 * the binding that onActivityCreated then wires up, so that order is required. Images and folders
 * come as LiveData from a fragment-scoped GalleryViewModel. A picked image goes either by route to
 * the edit screen or into the activity-scoped EditViewModel. The jumpType argument picks the path:
 * empty means a back-stack page that routes onward, non-empty means a dialog that dismisses
 * itself.
 */
package com.mc.cpyr.molule_change_background.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import ad.dialog.AdDialogLauncher;
import core.ad.helper.permission.PermissionRequester;
import com.app.base.callback.ResultCallback;
import com.app.base.ads.core.model.info.AdStatus;
import lib.common.module.core.ad.AdHelper;
import core.app.main.changebg.R;
import core.app.main.changebg.adapter.ImageAdapter;
import core.app.main.changebg.adapter.listener.FolderSelectListener;
import core.app.main.changebg.databinding.ChangeBgFragmentGalleryBinding;
import core.app.main.changebg.model.Folder;
import com.mc.cpyr.common.model.ImageItem;
import core.app.main.changebg.view.popup.FolderPopup;
import core.app.main.changebg.view.viewmodel.EditViewModel;
import core.app.main.changebg.view.viewmodel.GalleryViewModel;
import com.mc.cpyr.common.log.DebugLogger;
import app.stats.StatsTracker;
import app.core.util.ContextHelper;
import com.lib.common.ui.dialog.BaseBindingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 相册界面
 * </pre>
 */
@Route(path = "/change/background/gallery")
public final class GalleryDialogFragment extends BaseBindingDialog<ViewDataBinding> implements FolderPopup.OnDismissListener, FolderSelectListener {
    /**
     * Shared factory instance; the constructor that takes the marker only delegates to the
     * no-argument one.
     */
    public static final Factory FACTORY = new Factory(null);

    public GalleryDialogFragment() {
    }

    public ChangeBgFragmentGalleryBinding binding;

    /**
     * Empty unless set from arguments. Empty means back pops the back stack and a picked image is
     * routed to the edit screen; non-empty means the fragment dismisses itself and hands the image
     * to EditViewModel.
     */
    public String jumpType = "";
    /**
     * Filled from arguments in onActivityCreated, defaulting to empty strings, and only forwarded
     * to the edit route.
     */
    public String currentImageUrl;
    public String currentImageName;

    /**
     * Null until the folder list first emits, then replaced by a new popup on every emission.
     */
    public FolderPopup folderPopup;

    public HashMap viewCache;

    /**
     * Scoped to this fragment, so the gallery state lives only as long as this fragment does.
     */
    public final Lazy galleryViewModelLazy = LazyKt.lazy(new Function0<GalleryViewModel>() {
        public final GalleryViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(GalleryDialogFragment.this, new ViewModelProvider.NewInstanceFactory()).get(GalleryViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     …eryViewModel::class.java)");
            return (GalleryViewModel) viewModel;
        }
    });

    /**
     * Scoped to the host activity, so every fragment of that activity asking for EditViewModel
     * gets this same instance; that is how a picked face image reaches the editor when jumpType is
     * set.
     */
    public final Lazy editViewModelLazy = LazyKt.lazy(new Function0<EditViewModel>() {
        public final EditViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(GalleryDialogFragment.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(EditViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     …ditViewModel::class.java)");
            return (EditViewModel) viewModel;
        }
    });

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) this.editViewModelLazy.getValue();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AdHelper adBannerLoader = AdHelper.INSTANCE;
        FrameLayout frameLayout = binding.changeBgPhotoAd;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.changeBgPhotoAd");
        // Fills the ad container with a native ad; the status callback ignores every result.
        adBannerLoader.loadNative("", frameLayout, this, status -> Unit.INSTANCE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StatsTracker.instance.logBackgroundPhotoPageReturn();
                // Null or "" both count as no jump type, the same test the ad-close handler uses.
                CharSequence charSequence = GalleryDialogFragment.this.jumpType;
                boolean noJumpType = false;
                if (charSequence == null || charSequence.length() == 0) {
                    noJumpType = true;
                }
                if (noJumpType) {
                    // Opened as a back-stack page, so going back pops it; if the fragment manager
                    // is already gone, the tap does nothing.
                    FragmentManager fragmentManager = GalleryDialogFragment.this.getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                        return;
                    }
                    return;
                }
                // Opened as a dialog through Factory, so it closes itself.
                GalleryDialogFragment.this.dismiss();
            }
        });
        binding.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Re-registers the folder observer first, then opens the dropdown only if a popup
                // already exists from an earlier emission.
                GalleryDialogFragment.this.showFolderPopup();
                FolderPopup folderPopup = GalleryDialogFragment.this.folderPopup;
                if (folderPopup != null) {
                    folderPopup.showAsDropDown(GalleryDialogFragment.this.binding.titleBar, 0, 0);
                    Activity requireActivity = GalleryDialogFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    Window window = requireActivity.getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().window.attributes");
                    // Dims the whole activity window to 70% opacity while the dropdown is open.
                    attributes.alpha = 0.7f;
                    Activity requireActivity2 = GalleryDialogFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    Window window2 = requireActivity2.getWindow();
                    Intrinsics.checkNotNullExpressionValue(window2, "requireActivity().window");
                    window2.setAttributes(attributes);
                    // Flips the arrow upward over 300 ms; onDismiss turns it back to 0.
                    ViewPropertyAnimatorCompat animate = ViewCompat.animate(GalleryDialogFragment.this.binding.arrowIcon);
                    animate.setDuration((long) 300);
                    animate.rotation(-180.0f);
                    animate.start();
                }
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys read as "", so a route call without extras leaves all three strings
            // empty.
            String string = arguments.getString("current_image_url", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(ChangeBgCon…nt.CURRENT_IMAGE_URL, \"\")");
            this.currentImageUrl = string;
            String string2 = arguments.getString("current_image_name", "");
            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(ChangeBgCon…t.CURRENT_IMAGE_NAME, \"\")");
            this.currentImageName = string2;
            this.jumpType = arguments.getString("jump_type", "");
        }

        // Images are requested only when the callback reports granted; a denial shows a toast and
        // leaves the grid empty.
        PermissionRequester.INSTANCE.request(this, new String[0], new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                boolean booleanValue = granted.booleanValue();
                if (booleanValue) {
                    GalleryDialogFragment.this.getGalleryViewModel().requestAvatar();
                } else {
                    Toast.makeText(GalleryDialogFragment.this.requireContext(), "没有权限，无法显示图片", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        });

        ImageAdapter imageAdapter = new ImageAdapter();
        RecyclerView recyclerView = binding.photoList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.photoList");
        recyclerView.setAdapter(imageAdapter);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onActivityCreated.
        getGalleryViewModel().getImages().observe(getViewLifecycleOwner(), new ImageListObserver(imageAdapter));
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                DebugLogger.Companion.logger().log("当前点击的照片是" + position);
                DebugLogger logger = DebugLogger.Companion.logger();
                StringBuilder sb = new StringBuilder();
                sb.append("当前点击的照片是");
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
                sb.append(externalStorageDirectory.getAbsolutePath());
                logger.log(sb.toString());
                StatsTracker.instance.logBackgroundPhotoPagePhotoClick();
                // Reads the current LiveData value; checkNotNull throws if no list has been posted
                // yet, and position must index into that list.
                List list = (List) GalleryDialogFragment.this.getGalleryViewModel().getImages().getValue();
                Intrinsics.checkNotNull(list);
                String url = ((ImageItem) list.get(position)).getImageUrl();
                // A null image URL is passed on as "".
                if (url == null) {
                    url = "";
                }
                AdDialogLauncher adDialogLauncher = AdDialogLauncher.INSTANCE;
                FragmentManager childFragmentManager = GalleryDialogFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // Effectively-final copy so the ad callback can capture the URL.
                final String faceImageUrl = url;
                // The pick takes effect only after the "avatar_video" ad dialog reports CLOSE;
                // ERROR shows a toast and all other statuses are ignored.
                adDialogLauncher.showStatusDialogByName("avatar_video", childFragmentManager, true, new ResultCallback<AdStatus>() {
                    @Override
                    public final void accept(AdStatus adStatus) {
                        DebugLogger.Companion.logger().log("GalleryDialogFragment showAd adStatus" + adStatus);
                        switch (adStatus) {
                            case CLOSE: {
                                CharSequence charSequence = GalleryDialogFragment.this.jumpType;
                                if (charSequence == null || charSequence.length() == 0) {
                                    Activity activity = GalleryDialogFragment.this.requireActivity();
                                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                                    // Navigation and finish happen only while the activity is not
                                    // already finishing.
                                    if (!activity.isFinishing()) {
                                        ARouter.getInstance().build("/change/background/edit")
                                                .withString("current_image_url", GalleryDialogFragment.this.currentImageUrl)
                                                .withString("current_image_name", GalleryDialogFragment.this.currentImageName)
                                                .withString("select_face_image", faceImageUrl).navigation();
                                        // Finishing the gallery activity after starting the editor
                                        // keeps it from staying below the editor.
                                        GalleryDialogFragment.this.requireActivity().finish();
                                    }
                                    break;
                                }
                                // Hands the URL to the activity-scoped EditViewModel for whatever
                                // observes faceImage, then closes this dialog.
                                GalleryDialogFragment.this.getEditViewModel().getFaceImage().setValue(faceImageUrl);
                                // Allowing state loss lets the dismiss go through even after the
                                // host has saved its state, where a plain dismiss would throw.
                                GalleryDialogFragment.this.dismissAllowingStateLoss();
                                break;
                            }
                            case ERROR:
                                ContextHelper.showToast("");
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getDialogWidth() {
        // Width and height both match the parent, which makes the dialog full-screen.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached view references once the view is gone.
        clearFindViewByIdCache();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Logged each time the view is created, including on return from the back stack.
        StatsTracker.instance.logBackgroundPhotoPageShow();
        ChangeBgFragmentGalleryBinding inflate = ChangeBgFragmentGalleryBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "ChangeBgFragmentGalleryB…flater, container, false)");
        // Must be stored here because onActivityCreated reads the binding field directly.
        this.binding = inflate;
        ChangeBgFragmentGalleryBinding changeBgFragmentGalleryBinding = this.binding;
        if (changeBgFragmentGalleryBinding != null) {
            return changeBgFragmentGalleryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onFolderSelected(Folder folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        DebugLogger.Companion.logger().log(String.valueOf(folder.getName()));
        // Stores the chosen folder's path in currentFolder, shows the folder name as the title,
        // then closes the popup if one exists.
        getGalleryViewModel().getCurrentFolder().setValue(folder.getPath());
        TextView textView = binding.title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        textView.setText(folder.getName());
        FolderPopup folderPopup2 = this.folderPopup;
        if (folderPopup2 != null) {
            folderPopup2.dismiss();
        }
    }

    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) this.galleryViewModelLazy.getValue();
    }

    @Override
    public void onDismiss() {
        // Turns the arrow back to its resting angle over the same 300 ms used when opening.
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(binding.arrowIcon);
        animate.setDuration((long) 300);
        animate.rotation(0.0f);
        animate.start();
    }

    public final void showFolderPopup() {
        // One observer at a time: the one of an earlier tap goes first.
        getGalleryViewModel().getFolders().removeObservers(getViewLifecycleOwner());
        // Each folder-list emission builds a fresh popup from that list and shows it through
        // show(this); the title click also opens the current popup as a dropdown.
        getGalleryViewModel().getFolders().observe(getViewLifecycleOwner(), new Observer<List<Folder>>() {
            @Override
            public final void onChanged(List<Folder> list) {
                FragmentActivity requireActivity = GalleryDialogFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Intrinsics.checkNotNullExpressionValue(list, "folderList");
                GalleryDialogFragment.this.folderPopup = new FolderPopup(requireActivity, list);
                FolderPopup popup = GalleryDialogFragment.this.folderPopup;
                if (popup != null) {
                    popup.setAnimationStyle(R.style.imageFolderAnimator);
                    // Choosing a folder in the popup calls onFolderSelected on this fragment.
                    popup.getAdapter().setOnFolderSelectListener(GalleryDialogFragment.this);
                    popup.show(GalleryDialogFragment.this);
                }
            }
        });
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The only place that sets jump_type; jumpType must be non-null, and a non-empty value
         * makes the fragment act as a self-dismissing dialog.
         */
        public final GalleryDialogFragment newInstance(String jumpType) {
            Intrinsics.checkNotNullParameter(jumpType, "jumpType");
            Bundle bundle = new Bundle();
            bundle.putString("jump_type", jumpType);
            GalleryDialogFragment galleryDialogFragment = new GalleryDialogFragment();
            galleryDialogFragment.setArguments(bundle);
            return galleryDialogFragment;
        }
    }
}
