/*
 * Binds the game layout's include by id. bind finds the container, life icon, player and score in
 * that order, returning a holder only when all four exist and otherwise throwing with the first
 * missing id's name.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beltetec.dlfo.R;

/**
 * Holds the views of the included game layout: the container the falling views are added to, the
 * player, the score and the fruit to catch. There is no inflate; bind takes the include's root.
 */
public final class GameBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout container;

    public final ImageView lifeIcon;

    public final ImageView playerImg;

    public final TextView scoreTv;

    /**
     * Private, so only bind builds it, after all four lookups succeed.
     */
    private GameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView lifeIcon, @NonNull ImageView playerImg, @NonNull TextView scoreTv) {
        this.rootView = rootView;
        this.container = container;
        this.lifeIcon = lifeIcon;
        this.playerImg = playerImg;
        this.scoreTv = scoreTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, leaving id at
        // the view that was missing; only a complete set returns.
        missingId: {
            id = R.id.container;
            // findChildViewById looks through rootView's descendants, never rootView itself.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.life_icon;
            ImageView lifeIcon = ViewBindings.findChildViewById(rootView, id);
            if (lifeIcon == null) {
                break missingId;
            }

            id = R.id.player_img;
            ImageView playerImg = ViewBindings.findChildViewById(rootView, id);
            if (playerImg == null) {
                break missingId;
            }

            // The result layout uses score_tv too; each binding searches only under its own
            // include root, so the two don't clash.
            id = R.id.score_tv;
            TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            // rootView must be the include's ConstraintLayout root; anything else fails this cast
            // with ClassCastException.
            return new GameBinding((ConstraintLayout) rootView, container, lifeIcon, playerImg,
                    scoreTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
