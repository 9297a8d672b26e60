/*
 * Shows the levels as a four-column grid and forwards taps on opened levels to the shared
 * MainViewModel, which MainActivity observes to open the game screen. The adapter is built when
 * the level list emits, and only then does the fragment subscribe to level results, which are
 * merged into that adapter.
 */
package com.cyvirix.android.quiz.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cartoon.quiz.guess.characters.trivia.movie.anime.network.R;

import com.cyvirix.android.quiz.Utils.listeners.OnLevelClickListener;
import com.cyvirix.android.quiz.Utils.uiUtils.SpacingItemDecoration;
import com.cyvirix.android.quiz.adapters.LevelAdapter;
import com.cyvirix.android.quiz.adapters.LevelAdapterBuilder;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.viewModels.MainViewModel;

public class LevelsFragment extends Fragment implements OnLevelClickListener {
    private RecyclerView levelsRecycler;
    private LevelAdapter levelsAdapter;
    private ImageView upButton;
    private TextView titleText;

    private MainViewModel viewModel;
    public static LevelsFragment newInstance(String param1) {
        LevelsFragment fragment = new LevelsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onLevelSelected(GameLevel level) {
        // Locked levels are ignored, so only opened ones reach selectLevel.
        if (level.isOpened()) {
            viewModel.selectLevel(level);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
        }
        if (getActivity()!= null)
            viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_levels, container, false);
        levelsRecycler = view.findViewById(R.id.recycler);
        upButton = view.findViewById(R.id.action_up);
        titleText = view.findViewById(R.id.toolbar_title);
        titleText.setText(R.string.levels);
        levelsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The decoration gets the same column count, 4, as the layout manager; the two must change
        // together.
        levelsRecycler.addItemDecoration(new SpacingItemDecoration(4,
                getResources()
                        .getDimensionPixelSize(R.dimen.cell_size), true));

            // getViewLifecycleOwner ties these observers to the view, so they are removed when the
            // view is destroyed and added again on the next onCreateView.
            viewModel.getLevels().observe(getViewLifecycleOwner(), levels -> {
                if (levels != null) {
                    // Results are observed inside this block so addLevels runs only after an
                    // adapter exists; a newly registered LiveData observer receives the current
                    // results value once active.
                    levelsAdapter = new LevelAdapterBuilder()
                            .setLevels(levels)
                            .setListener(LevelsFragment.this)
                            .setContext(getActivity())
                            .build();
                    levelsRecycler.setAdapter(levelsAdapter);
                    viewModel.getLevelResults().observe(getViewLifecycleOwner(), results -> {
                        if (results != null && levelsAdapter != null) {
                            levelsAdapter.addLevels(results);
                        }
                    });
                }
            });

        Animation anim1 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.back_button_click_anim);
        // The back animation is loaded once per view and reused by every click.
        upButton.setOnClickListener(new LevelsBackClickListener(this, anim1));


        return view;
    }


}
