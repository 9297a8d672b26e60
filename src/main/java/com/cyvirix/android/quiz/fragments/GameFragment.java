/*
 * Runs one quiz level: the level image and question, a grid of letter tiles with span count 2, and
 * a row of answer slots. Both adapters are rebuilt whenever the shared MainViewModel's character
 * and answer LiveData emit, and the listener callbacks here pass work between them:
 * onAnswerSelected adds a character to the answer adapter, onCharacterRestored returns a tile to
 * the character adapter. A correct answer marks the level finished and passes it to openLevel, and
 * detaching saves the answer progress.
 */
package com.cyvirix.android.quiz.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import timber.log.Timber;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cyvirix.android.quiz.App;
import com.cyvirix.android.quiz.QuizRepository;
import com.cyvirix.android.quiz.Utils.listeners.OnAnswerListener;
import com.cyvirix.android.quiz.Utils.listeners.OnAnswerCheckListener;
import com.cyvirix.android.quiz.Utils.uiUtils.SpanningGridLayoutManager;
import com.cyvirix.android.quiz.adapters.AnswerAdapter;
import com.cyvirix.android.quiz.adapters.CharacterAdapter;
import com.cyvirix.android.quiz.adapters.CharacterAnswersBuilder;
import com.cyvirix.android.quiz.adapters.CharacterListBuilder;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.viewModels.MainViewModel;

import java.util.List;

public class GameFragment extends Fragment implements OnAnswerListener, OnAnswerCheckListener {
    private TextView questionTitle;
    private TextView titleText;
    private ImageView questionImage;
    private Button hintButton;
    private ImageView upButton;

    private MainViewModel viewModel;
    /**
     * The observers and onDetach use it directly, so the arguments from newInstance are required.
     */
    private GameLevel level;
    private RecyclerView charsRecycler;
    private RecyclerView answerRecycler;
    private CharacterAdapter charAdapter;
    private AnswerAdapter answerAdapter;

    /**
     * Passes the level as a Parcelable argument so it survives fragment recreation.
     */
    public static GameFragment newInstance(GameLevel level) {
            GameFragment fragment = new GameFragment();
            Bundle args = new Bundle();
            args.putParcelable("game_level", level);
            fragment.setArguments(args);
        return fragment;
    }
    @Override
    public final void onCorrectAnswer() {
        // Marks the level finished, then passes it to openLevel whether or not it was already
        // finished; MainActivity shows the completion screen when opened-level data emits.
        if (!level.isFinished())
            level.setFinished(true);
            viewModel.openLevel(level);
    }
    @Override
    public final void onCharacterRestored(int position) {
        charAdapter.restoreCharacter(position);
    }
    @Override
    public final void onAnswerSelected(GameCharacter character, int position) {
        answerAdapter.addCharacter(character, position);
    }
    @Override
    public final void onAnswersSelected(List<Pair<GameCharacter, Integer>> pairs) {
        // Pairs are dropped when the answer adapter has not been built yet.
        if (answerAdapter != null)
            answerAdapter.restoreAnswers(pairs);
    }
    /**
     * plays the error animation on the answer row
     */
    @Override
    public final void onWrongAnswer() {
        answerRecycler.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.error_animation));
    }
    /**
     * called by the hint button
     */
    final void showHint() {
        // Passes the current tiles to the answer adapter's hint logic; both adapters must exist,
        // which holds only after both observers have fired.
        answerAdapter.showHint(charAdapter.getCharacters());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the host here so a wrong activity fails at attach time rather than later.
        if (! (context instanceof OnCorrectAnswerListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnCorrectAnswer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            level = getArguments().getParcelable("game_level");
        if (getActivity() != null)
            viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
    Timber.d("oncreate");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        charsRecycler = rootView.findViewById(R.id.recycler_char);
        questionImage = rootView.findViewById(R.id.question_image);
        questionTitle = rootView.findViewById(R.id.question_title);
        titleText = rootView.findViewById(R.id.toolbar_title);
        answerRecycler = rootView.findViewById(R.id.recycler_answer);
        hintButton = rootView.findViewById(R.id.hint);
        upButton = rootView.findViewById(R.id.action_up);

        charsRecycler.setLayoutManager(new SpanningGridLayoutManager(getActivity(), 2,
                LinearLayoutManager.HORIZONTAL, false));
        // Zero change duration stops change animations when tiles are updated in place.
        charsRecycler.getItemAnimator().setChangeDuration(0L);
        answerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false));
        Timber.d("observeChars");
        // Runs on every emission, replacing the tile adapter with a fresh one built from the new
        // characters.
        viewModel.getCharacters().observe(this, characters -> {
            if (characters != null) {
                Timber.d("observe chars ");
                // Counts the answer's letters without spaces; for "TOM CAT" countChars is 6, which
                // CharacterListBuilder receives as its count.
                int countChars = 0;
                char[] charArray = level.getCorrectAnswer().toCharArray();
                for (char c : charArray) {
                    if (c != ' ') countChars++;
                }
                CharacterListBuilder charBuilder = new CharacterListBuilder()
                        .setCharacters(characters)
                        .setListener(GameFragment.this)
                        .setCount(countChars);
                charAdapter = charBuilder.build();
                charsRecycler.setAdapter(charAdapter);
                // Fades the grid in to full opacity over the platform's medium animation duration.
                charsRecycler.animate()
                        .setDuration(App.getInstance().getResources().getInteger(android.R.integer.config_mediumAnimTime))
                        .alpha(1f)
                        .start();
            }
        });

        // The query drops spaces while the answer count keeps them: for "TOM CAT" the query is
        // "TOMCAT" and the count is 7.
        viewModel.getAnswers().observe(this, answerChars-> {
            if (answerChars != null) {
                answerAdapter = new CharacterAnswersBuilder()
                        .setCharacters(answerChars)
                        .setListener(GameFragment.this)
                        .setQuery(level.getCorrectAnswer().replace(" ", ""))
                        .setContext(getActivity())
                        .setAnswerCount(level.getCorrectAnswer().length())
                        .build();
                answerRecycler.setAdapter(answerAdapter);
                // Calls placeAnswers only when the tile adapter already exists; if the answers
                // emit first, the call is skipped for that emission.
                if (charAdapter != null) charAdapter.placeAnswers();
                answerRecycler.setVisibility(View.VISIBLE);
            }
        });
        // The image loads with rounded corners and a cross-fade, and the title shows the level
        // number through a format string.
        if (level != null) {
            if (getActivity() != null) {
                com.bumptech.glide.Glide.with(getActivity())
                        .load(level.getImageUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundedCorners(getResources()
                                .getDimensionPixelSize(R.dimen.corner_radius))))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(questionImage);
            }
            questionTitle.setText(level.getQuestion());
            titleText.setText(getString(R.string.level_res,level.getLevel()));
        }
        Animation anim1 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.back_button_click_anim);
        hintButton.setOnClickListener(new HintClickListener(this));
        // The back animation is loaded once per view and reused by every click.
        upButton.setOnClickListener(new GameBackClickListener(this, anim1));


        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Progress is saved only when both adapters were built; otherwise nothing is written.
        if (answerAdapter == null || charAdapter == null) return;
        // Stores the completion state on the level, then saves the level with the chosen answers
        // and used tiles through the view model.
        level.setAnswerCompleted(answerAdapter.isAnswerCompleted());
        viewModel.saveProgress(level, answerAdapter.getSelectedAnswers(), charAdapter.getUsedCharacters());
        QuizRepository.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
    Timber.d( "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onresume");
    }

    @Override
    public void onStart() {
        super.onStart();
    Timber.d("onstart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onPause");
    }
}
