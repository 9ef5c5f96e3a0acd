/*
 * Wraps the seven child views of an empty-chest panel, bound from a root that was already
 * inflated. Lookups run in the same fixed order and follow the same failure rule as ChestBinding:
 * the first id that is not found stops the search and is named in a NullPointerException. Compared
 * with ChestBinding, it has a continue button and lacks the chest image, the cost views and the
 * yes and no buttons.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

public final class ChestEmptyBinding {
    /**
     * Private root, returned through getRoot; bind casts it to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView closeBtn;

    /**
     * Held as a plain View, unlike the ImageView and TextView fields beside it.
     */
    public final View collectPv;

    public final ImageView continueBtn;

    public final ImageView okBtn;

    public final ImageView starsPv;

    public final TextView starsTv;

    public final ImageView textBox;

    /**
     * Private, so only bind constructs an instance and no field can be null.
     */
    private ChestEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
            @NonNull View collectPv, @NonNull ImageView continueBtn, @NonNull ImageView okBtn,
            @NonNull ImageView starsPv, @NonNull TextView starsTv, @NonNull ImageView textBox) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.collectPv = collectPv;
        this.continueBtn = continueBtn;
        this.okBtn = okBtn;
        this.starsPv = starsPv;
        this.starsTv = starsTv;
        this.textBox = textBox;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChestEmptyBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this block with id set to the failed id. For example, if
        // continue_btn is absent, ok_btn and every later id are never looked up, and the message
        // names continue_btn.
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

            // The cast happens only after all seven lookups pass, so a root of another type raises
            // ClassCastException here.
            return new ChestEmptyBinding((ConstraintLayout) rootView, closeBtn, collectPv,
                    continueBtn, okBtn, starsPv, starsTv, textBox);
        }
        // Resolves the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
