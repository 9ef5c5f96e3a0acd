/*
 * Gives typed access to the five views of the fragment_main layout. inflate creates the layout and
 * passes its root to bind, and bind alone can wrap a root inflated elsewhere. bind looks up each
 * id in order and throws a NullPointerException naming the first one that is missing. The root
 * must be a ConstraintLayout.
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

public final class FragmentMainBinding {
    private final ConstraintLayout rootView;

    public final ImageView backgroundImg;

    public final ImageView exitBtn;

    public final ImageView optionsBtn;

    public final ImageView playBtn;

    /**
     * Typed as TextView, unlike the other four controls, so text methods are available on it
     * directly.
     */
    public final TextView privacyPolicyBtn;

    /**
     * Private; only bind creates instances, so every field is non-null.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImg, @NonNull ImageView exitBtn,
            @NonNull ImageView optionsBtn, @NonNull ImageView playBtn,
            @NonNull TextView privacyPolicyBtn) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.exitBtn = exitBtn;
        this.optionsBtn = optionsBtn;
        this.playBtn = playBtn;
        this.privacyPolicyBtn = privacyPolicyBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent without attaching, so a non-null parent supplies the root's layout
     * parameters. The root is then added to parent by hand only when attachToParent is true.
     * Passing true with a null parent fails at addView with a NullPointerException.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // A null lookup exits this block with id holding the failed id. For example, if
        // options_btn is missing, play_btn and privacy_policy_btn are never looked up and the
        // message names options_btn.
        missingId: {
            id = R.id.background_img;
            ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImg == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.options_btn;
            ImageView optionsBtn = ViewBindings.findChildViewById(rootView, id);
            if (optionsBtn == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.privacy_policy_btn;
            TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyBtn == null) {
                break missingId;
            }

            // Reached after all five lookups pass; a root of another type throws
            // ClassCastException here.
            return new FragmentMainBinding((ConstraintLayout) rootView, backgroundImg, exitBtn,
                    optionsBtn, playBtn, privacyPolicyBtn);
        }
        // Converts the failed id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
