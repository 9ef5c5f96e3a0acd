/*
 * Wraps the ten child views of a panel that adds an item image, a count and a plus label to the
 * star views, the text box and the buttons. bind receives a root that was already inflated and
 * walks the ids in a fixed order. It stops at the first one missing and throws a
 * NullPointerException naming it; otherwise it casts the root to ConstraintLayout and builds the
 * instance. getRoot hands that root back.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

public final class ChestLifeBinding {
    /**
     * Private; the only route to it is getRoot, and its type follows from the cast in bind.
     */
    private final ConstraintLayout rootView;

    public final ImageView closeBtn;

    /**
     * A plain View, so only View methods are available on it without a cast.
     */
    public final View collectPv;

    public final ImageView continueBtn;

    /**
     * One of three TextView fields, along with plusTv and starsTv; the rest are ImageViews apart
     * from collectPv.
     */
    public final TextView countTv;

    public final ImageView itemImg;

    public final ImageView okBtn;

    public final TextView plusTv;

    public final ImageView starsPv;

    public final TextView starsTv;

    public final ImageView textBox;

    /**
     * Private; bind is the sole caller, so each field always refers to a view that was found.
     */
    private ChestLifeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
            @NonNull View collectPv, @NonNull ImageView continueBtn, @NonNull TextView countTv,
            @NonNull ImageView itemImg, @NonNull ImageView okBtn, @NonNull TextView plusTv,
            @NonNull ImageView starsPv, @NonNull TextView starsTv, @NonNull ImageView textBox) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.collectPv = collectPv;
        this.continueBtn = continueBtn;
        this.countTv = countTv;
        this.itemImg = itemImg;
        this.okBtn = okBtn;
        this.plusTv = plusTv;
        this.starsPv = starsPv;
        this.starsTv = starsTv;
        this.textBox = textBox;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The caller owns the root; this method only reads views beneath it and never inflates or
     * attaches anything.
     */
    @NonNull
    public static ChestLifeBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // Ids are checked in the order below, and the first null exits the block with id
        // unchanged. For example, a missing item_img stops the lookups before ok_btn, plus_tv,
        // stars_pv, stars_tv and text_box, and the message names item_img.
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.collect_pv;
            View collectPv = ViewBindings.findChildViewById(rootView, id);
            if (collectPv == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            ImageView continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.item_img;
            ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            ImageView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.plus_tv;
            TextView plusTv = ViewBindings.findChildViewById(rootView, id);
            if (plusTv == null) {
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

            // Reached only after all ten lookups have succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new ChestLifeBinding((ConstraintLayout) rootView, closeBtn, collectPv,
                    continueBtn, countTv, itemImg, okBtn, plusTv, starsPv, starsTv, textBox);
        }
        // Maps the failed id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
