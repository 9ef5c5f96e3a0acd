/*
 * Wraps a panel with the same ten ids and field types as ChestLifeBinding: close, continue and ok
 * buttons, an item image, count and plus labels, star views and a text box. bind takes a root that
 * was already inflated and looks each id up in order. The first id not found is named in a
 * NullPointerException; otherwise the root is cast to ConstraintLayout and stored, and getRoot
 * returns it later.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

public final class ChestStarsBinding {
    /**
     * Private root; getRoot is the only accessor, and bind's cast fixes its type.
     */
    private final ConstraintLayout rootView;

    public final ImageView closeBtn;

    /**
     * Declared as View rather than ImageView, so callers cast it themselves if they need more than
     * View methods.
     */
    public final View collectPv;

    public final ImageView continueBtn;

    /**
     * countTv, plusTv and starsTv are the panel's TextViews, so text can be set on them directly.
     */
    public final TextView countTv;

    public final ImageView itemImg;

    public final ImageView okBtn;

    public final TextView plusTv;

    public final ImageView starsPv;

    public final TextView starsTv;

    public final ImageView textBox;

    /**
     * Private constructor; because only bind calls it, no field is ever null.
     */
    private ChestStarsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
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
     * Reads views beneath a root owned by the caller; nothing is inflated or attached here.
     */
    @NonNull
    public static ChestStarsBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // The first failed lookup breaks out here with id still set to it. For example, if plus_tv
        // is missing, stars_pv, stars_tv and text_box are skipped and the message names plus_tv.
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

            // Runs only when every lookup found its view; a root of any type other than
            // ConstraintLayout fails at this cast with ClassCastException.
            return new ChestStarsBinding((ConstraintLayout) rootView, closeBtn, collectPv,
                    continueBtn, countTv, itemImg, okBtn, plusTv, starsPv, starsTv, textBox);
        }
        // Looks up the resource name of the failed id to build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
