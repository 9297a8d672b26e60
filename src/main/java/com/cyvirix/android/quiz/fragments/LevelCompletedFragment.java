/*
 * Shows a finished level's image and full answer, with a button that asks the host activity for
 * the next level. The level arrives as a Parcelable argument from newInstance, and the host must
 * implement ShowNextLevelListener, which is checked at attach time; in MainActivity that call
 * either starts the next game or returns to the level list.
 */
package com.cyvirix.android.quiz.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.viewModels.MainViewModel;

public class LevelCompletedFragment extends Fragment {
    private GameLevel level;
    private ImageView image;
    private TextView answerText;
    private Button nextButton;

    /**
     * Held only between attach and detach; cleared in onDetach so the fragment does not keep the
     * activity.
     */
    private ShowNextLevelListener listener;

    public static LevelCompletedFragment newInstance(GameLevel level) {
        LevelCompletedFragment fragment = new LevelCompletedFragment();
        Bundle args = new Bundle();
        // Stored under the same key that onCreate reads back.
        args.putParcelable("param1", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here with a clear message beats a null listener at the first button tap.
        if (context instanceof ShowNextLevelListener) {
            listener = (ShowNextLevelListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ShowNextLevelListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            level = getArguments().getParcelable("param1");
            ViewModelProviders.of(LevelCompletedFragment.this).get(MainViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_level_completed,
                container, false);
        image = view.findViewById(R.id.image);
        answerText = view.findViewById(R.id.answer);
        nextButton = view.findViewById(R.id.button);

        if (level != null) {
            // The answer text keeps its spaces, unlike the space-free query the game screen checks
            // against.
            answerText.setText(level.getCorrectAnswer());
            // The image load is skipped without an activity, since Glide binds the request to the
            // activity's lifecycle.
            if (getActivity() != null)
                com.bumptech.glide.Glide.with(getActivity())
                        .load(level.getImageUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundedCorners(
                                getResources().getDimensionPixelSize(R.dimen.corner_radius))))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(image);
        }
        nextButton.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.click_animation));
            // Plays the click animation and asks the host for the next level at once, without
            // waiting for the animation to end.
            listener.showNextLevel();
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
