/*
 * Wraps one chest panel's views in a typed holder. bind takes a root that was already inflated and
 * looks up eleven child views by id in a fixed order. It then returns an instance holding all of
 * them, or throws a NullPointerException that names the first id it could not find. The root must
 * be a ConstraintLayout, because it is cast only after every lookup has passed. There is no
 * inflate method here, so the root always comes from the caller, as in FragmentPlayBinding, which
 * passes the included chest view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

public final class ChestBinding {
    /**
     * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
     * view it was given to that type.
     */
    private final ConstraintLayout rootView;

    public final ImageView chestImg;

    public final ImageView closeBtn;

    /**
     * Declared as a plain View rather than an ImageView, so callers get only View methods on it
     * without a cast.
     */
    public final View collectPv;

    public final ImageView costPv;

    public final TextView costTv;

    public final ImageView noBtn;

    public final ImageView okBtn;

    public final ImageView starsPv;

    public final TextView starsTv;

    public final ImageView textBox;

    public final ImageView yesBtn;

    /**
     * Private, so bind is the only way to build an instance, and every field therefore holds a
     * view that was actually found.
     */
    private ChestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chestImg,
            @NonNull ImageView closeBtn, @NonNull View collectPv, @NonNull ImageView costPv,
            @NonNull TextView costTv, @NonNull ImageView noBtn, @NonNull ImageView okBtn,
            @NonNull ImageView starsPv, @NonNull TextView starsTv, @NonNull ImageView textBox,
            @NonNull ImageView yesBtn) {
        this.rootView = rootView;
        this.chestImg = chestImg;
        this.closeBtn = closeBtn;
        this.collectPv = collectPv;
        this.costPv = costPv;
        this.costTv = costTv;
        this.noBtn = noBtn;
        this.okBtn = okBtn;
        this.starsPv = starsPv;
        this.starsTv = starsTv;
        this.textBox = textBox;
        this.yesBtn = yesBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose fields are all non-null, or throws; no partially filled binding can
     * escape.
     */
    @NonNull
    public static ChestBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // Each findChildViewById call returns null when the id is not under rootView, and the
        // first null breaks out of this labelled block while id still holds that id. For example,
        // if cost_tv is missing, the lookups stop after cost_pv, no_btn through yes_btn are never
        // checked, and the message names cost_tv.
        missingId: {
            id = R.id.chest_img;
            ImageView chestImg = ViewBindings.findChildViewById(rootView, id);
            if (chestImg == null) {
                break missingId;
            }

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

            id = R.id.cost_pv;
            ImageView costPv = ViewBindings.findChildViewById(rootView, id);
            if (costPv == null) {
                break missingId;
            }

            id = R.id.cost_tv;
            TextView costTv = ViewBindings.findChildViewById(rootView, id);
            if (costTv == null) {
                break missingId;
            }

            id = R.id.no_btn;
            ImageView noBtn = ViewBindings.findChildViewById(rootView, id);
            if (noBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            ImageView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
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

            id = R.id.yes_btn;
            ImageView yesBtn = ViewBindings.findChildViewById(rootView, id);
            if (yesBtn == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than the missing-view
            // exception.
            return new ChestBinding((ConstraintLayout) rootView, chestImg, closeBtn, collectPv,
                    costPv, costTv, noBtn, okBtn, starsPv, starsTv, textBox, yesBtn);
        }
        // Converts the numeric id of the failed lookup into its resource name so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
