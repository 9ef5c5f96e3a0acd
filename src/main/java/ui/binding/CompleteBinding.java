/*
 * Binds the result layout's include by id. bind looks up six views in a fixed order and either
 * returns a holder whose fields are all non-null or throws naming the first id it failed to find.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

/**
 * Holds the views of the included result layout. There is no inflate; bind takes the include's
 * root.
 */
public final class CompleteBinding {
    private final ConstraintLayout rootView;

    public final TextView affordableTv;

    public final TextView countTv;

    public final TextView scoreTv;

    public final ImageView skipFruitBtn;

    public final ImageView skipStarBtn;

    public final TextView starsTv;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private CompleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView affordableTv,
            @NonNull TextView countTv, @NonNull TextView scoreTv, @NonNull ImageView skipFruitBtn,
            @NonNull ImageView skipStarBtn, @NonNull TextView starsTv) {
        this.rootView = rootView;
        this.affordableTv = affordableTv;
        this.countTv = countTv;
        this.scoreTv = scoreTv;
        this.skipFruitBtn = skipFruitBtn;
        this.skipStarBtn = skipStarBtn;
        this.starsTv = starsTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompleteBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // The labeled block works as a jump. Any missing view breaks out to the throw below with
        // id still set to that view's id, while success returns from inside the block.
        missingId: {
            id = R.id.affordable_tv;
            // findChildViewById searches rootView's descendants but never rootView itself, so
            // every id must sit inside the include.
            TextView affordableTv = ViewBindings.findChildViewById(rootView, id);
            if (affordableTv == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            // score_tv also names a view in the game layout; searching under this include's root
            // keeps the two apart.
            id = R.id.score_tv;
            TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.skip_fruit_btn;
            ImageView skipFruitBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipFruitBtn == null) {
                break missingId;
            }

            id = R.id.skip_star_btn;
            ImageView skipStarBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipStarBtn == null) {
                break missingId;
            }

            id = R.id.stars_tv;
            TextView starsTv = ViewBindings.findChildViewById(rootView, id);
            if (starsTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a ConstraintLayout, so callers
            // pass the include's own root, not its parent.
            return new CompleteBinding((ConstraintLayout) rootView, affordableTv, countTv, scoreTv,
                    skipFruitBtn, skipStarBtn, starsTv);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
