/*
 * Gives typed access to the fragment_play layout, including six nested bindings built from views
 * found under its root. bind walks the ids in a fixed order. For each included panel it finds the
 * panel's view and passes it at once to that panel's own bind. So a panel missing one of its inner
 * views throws from the nested bind, naming the inner id, before any later top-level id is
 * checked. inflate creates the layout and delegates to bind, and getRoot returns the root.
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

public final class FragmentPlayBinding {
    private final ConstraintLayout rootView;

    public final ImageView backgroundImg;

    /**
     * Because ChestBinding.bind gets the chest view as its own root, its lookups stay inside that
     * subtree. Its close_btn, ok_btn and stars views are therefore distinct from the views with
     * the same ids in chestEmpty, chestLife and chestStars.
     */
    public final ChestBinding chest;

    public final ChestEmptyBinding chestEmpty;

    public final ChestLifeBinding chestLife;

    /**
     * Holds the same field set as chestLife, but drawn from the separate chest_stars subtree.
     */
    public final ChestStarsBinding chestStars;

    public final CompleteBinding complete;

    public final TextView currentScoreTv;

    public final GameBinding game;

    /**
     * life1Img, life2Img and life3Img are three separate required fields; binding fails if any one
     * of them is missing.
     */
    public final ImageView life1Img;

    public final ImageView life2Img;

    public final ImageView life3Img;

    public final ImageView menuBtn;

    public final ImageView pauseBtn;

    public final ImageView playBtn;

    public final ImageView scorePv;

    /**
     * Private; bind is the only caller, so every field, nested bindings included, is non-null.
     */
    private FragmentPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImg, @NonNull ChestBinding chest,
            @NonNull ChestEmptyBinding chestEmpty, @NonNull ChestLifeBinding chestLife,
            @NonNull ChestStarsBinding chestStars, @NonNull CompleteBinding complete,
            @NonNull TextView currentScoreTv, @NonNull GameBinding game,
            @NonNull ImageView life1Img, @NonNull ImageView life2Img, @NonNull ImageView life3Img,
            @NonNull ImageView menuBtn, @NonNull ImageView pauseBtn, @NonNull ImageView playBtn,
            @NonNull ImageView scorePv) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.chest = chest;
        this.chestEmpty = chestEmpty;
        this.chestLife = chestLife;
        this.chestStars = chestStars;
        this.complete = complete;
        this.currentScoreTv = currentScoreTv;
        this.game = game;
        this.life1Img = life1Img;
        this.life2Img = life2Img;
        this.life3Img = life3Img;
        this.menuBtn = menuBtn;
        this.pauseBtn = pauseBtn;
        this.playBtn = playBtn;
        this.scorePv = scorePv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent without attaching, so a non-null parent supplies the root's layout
     * parameters, and attaches by hand only if attachToParent is true. A true flag with a null
     * parent throws a NullPointerException at addView.
     */
    @NonNull
    public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // A null top-level lookup breaks out with id set to it. For example, a missing
        // current_score_tv stops the search before game, the three life images and the buttons,
        // and the message names current_score_tv.
        missingId: {
            id = R.id.background_img;
            ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImg == null) {
                break missingId;
            }

            id = R.id.chest;
            // Looked up as a plain View, since checking the type is left to ChestBinding.bind,
            // which casts it to ConstraintLayout.
            View chest = ViewBindings.findChildViewById(rootView, id);
            if (chest == null) {
                break missingId;
            }
            // Runs before the next top-level lookup. If the chest panel lacks one of its own ids,
            // the exception comes from ChestBinding.bind and names that inner id rather than
            // chest.
            ChestBinding binding_chest = ChestBinding.bind(chest);

            id = R.id.chest_empty;
            View chestEmpty = ViewBindings.findChildViewById(rootView, id);
            if (chestEmpty == null) {
                break missingId;
            }
            ChestEmptyBinding binding_chestEmpty = ChestEmptyBinding.bind(chestEmpty);

            id = R.id.chest_life;
            View chestLife = ViewBindings.findChildViewById(rootView, id);
            if (chestLife == null) {
                break missingId;
            }
            ChestLifeBinding binding_chestLife = ChestLifeBinding.bind(chestLife);

            id = R.id.chest_stars;
            View chestStars = ViewBindings.findChildViewById(rootView, id);
            if (chestStars == null) {
                break missingId;
            }
            ChestStarsBinding binding_chestStars = ChestStarsBinding.bind(chestStars);

            id = R.id.complete;
            View complete = ViewBindings.findChildViewById(rootView, id);
            if (complete == null) {
                break missingId;
            }
            // CompleteBinding.bind receives the found view as its root, and anything it throws
            // propagates out of this method, since nothing here catches it.
            CompleteBinding binding_complete = CompleteBinding.bind(complete);

            id = R.id.current_score_tv;
            TextView currentScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (currentScoreTv == null) {
                break missingId;
            }

            id = R.id.game;
            View game = ViewBindings.findChildViewById(rootView, id);
            if (game == null) {
                break missingId;
            }
            // Same pattern for the game panel: GameBinding.bind is given the view found under
            // game, and any exception it raises leaves this method directly.
            GameBinding binding_game = GameBinding.bind(game);

            id = R.id.life1_img;
            ImageView life1Img = ViewBindings.findChildViewById(rootView, id);
            if (life1Img == null) {
                break missingId;
            }

            id = R.id.life2_img;
            ImageView life2Img = ViewBindings.findChildViewById(rootView, id);
            if (life2Img == null) {
                break missingId;
            }

            id = R.id.life3_img;
            ImageView life3Img = ViewBindings.findChildViewById(rootView, id);
            if (life3Img == null) {
                break missingId;
            }

            id = R.id.menu_btn;
            ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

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

            id = R.id.score_pv;
            ImageView scorePv = ViewBindings.findChildViewById(rootView, id);
            if (scorePv == null) {
                break missingId;
            }

            // Reached only after every top-level lookup and all six nested binds succeeded; the
            // root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentPlayBinding((ConstraintLayout) rootView, backgroundImg, binding_chest,
                    binding_chestEmpty, binding_chestLife, binding_chestStars, binding_complete,
                    currentScoreTv, binding_game, life1Img, life2Img, life3Img, menuBtn, pauseBtn,
                    playBtn, scorePv);
        }
        // Names only a failed top-level id; failures inside the nested bindings have already
        // thrown with their own message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
