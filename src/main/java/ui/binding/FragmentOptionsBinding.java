/*
 * Gives typed access to the fifteen views of the fragment_options layout: a background and preview
 * image, several buttons, cost and star labels, and a text box. inflate creates the layout and
 * hands the root to bind. bind can also wrap a root that was inflated separately. It checks each
 * id in a fixed order and throws a NullPointerException naming the first id absent from the tree.
 * Only after all fifteen lookups pass is the root cast to ConstraintLayout and the instance built;
 * getRoot then returns that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

public final class FragmentOptionsBinding {
    /**
     * Private root, reachable only through getRoot; its type comes from the cast in bind.
     */
    private final ConstraintLayout rootView;

    public final ImageView backgroundImg;

    public final ImageView buyBtn;

    public final ImageView closeBtn;

    /**
     * costTv and starsTv are the only TextViews here; every other view field is an ImageView.
     */
    public final TextView costTv;

    public final ImageView menuBtn;

    public final ImageView nextBtn;

    public final ImageView okBtn;

    public final ImageView pauseBtn;

    public final ImageView playBtn;

    public final ImageView previewImg;

    public final ImageView previousBtn;

    public final ImageView selectBtn;

    public final ImageView starsPv;

    public final TextView starsTv;

    public final ImageView textBox;

    /**
     * Private; bind is its only caller, so each of the fifteen fields refers to a view that was
     * found.
     */
    private FragmentOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImg, @NonNull ImageView buyBtn,
            @NonNull ImageView closeBtn, @NonNull TextView costTv, @NonNull ImageView menuBtn,
            @NonNull ImageView nextBtn, @NonNull ImageView okBtn, @NonNull ImageView pauseBtn,
            @NonNull ImageView playBtn, @NonNull ImageView previewImg, @NonNull ImageView previousBtn,
            @NonNull ImageView selectBtn, @NonNull ImageView starsPv, @NonNull TextView starsTv,
            @NonNull ImageView textBox) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.buyBtn = buyBtn;
        this.closeBtn = closeBtn;
        this.costTv = costTv;
        this.menuBtn = menuBtn;
        this.nextBtn = nextBtn;
        this.okBtn = okBtn;
        this.pauseBtn = pauseBtn;
        this.playBtn = playBtn;
        this.previewImg = previewImg;
        this.previousBtn = previousBtn;
        this.selectBtn = selectBtn;
        this.starsPv = starsPv;
        this.starsTv = starsTv;
        this.textBox = textBox;
    }

    /**
     * Returns the same root that bind received or inflate created, not a copy of the tree.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent but without attaching, so a non-null parent supplies the root's layout
     * parameters, and attachment happens only through the explicit addView below. If
     * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates every lookup to bind, so a layout missing one of the fifteen ids fails here as
        // well.
        return bind(root);
    }

    /**
     * Reads views beneath the given root and never inflates or attaches anything itself.
     */
    @NonNull
    public static FragmentOptionsBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // Lookups run top to bottom, and the first null breaks out with id still holding that id.
        // For example, if preview_img is missing, the lookups stop after play_btn, previous_btn
        // through text_box are never checked, and the message names preview_img.
        missingId: {
            id = R.id.background_img;
            ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImg == null) {
                break missingId;
            }

            id = R.id.buy_btn;
            ImageView buyBtn = ViewBindings.findChildViewById(rootView, id);
            if (buyBtn == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.cost_tv;
            TextView costTv = ViewBindings.findChildViewById(rootView, id);
            if (costTv == null) {
                break missingId;
            }

            id = R.id.menu_btn;
            ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

            id = R.id.next_btn;
            ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            ImageView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // pause_btn and play_btn are separate ids, and each must exist for binding to succeed.
            id = R.id.pause_btn;
            ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
            if (pauseBtn == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.preview_img;
            ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
            if (previewImg == null) {
                break missingId;
            }

            id = R.id.previous_btn;
            ImageView previousBtn = ViewBindings.findChildViewById(rootView, id);
            if (previousBtn == null) {
                break missingId;
            }

            id = R.id.select_btn;
            ImageView selectBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectBtn == null) {
                break missingId;
            }

            id = R.id.stars_pv;
            ImageView starsPv = ViewBindings.findChildViewById(rootView, id);
            if (starsPv == null) {
                break missingId;
            }

            id = R.id.stars_tv;
            TextView starsTv = ViewBindings.findChildViewById(rootView, id);
            if (starsTv == null) {
                break missingId;
            }

            id = R.id.text_box;
            ImageView textBox = ViewBindings.findChildViewById(rootView, id);
            if (textBox == null) {
                break missingId;
            }

            // Reached only when all fifteen views were found; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new FragmentOptionsBinding((ConstraintLayout) rootView, backgroundImg, buyBtn,
                    closeBtn, costTv, menuBtn, nextBtn, okBtn, pauseBtn, playBtn, previewImg,
                    previousBtn, selectBtn, starsPv, starsTv, textBox);
        }
        // Turns the failed id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
