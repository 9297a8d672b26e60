/*
 * Holds the quiz screen state and loads and saves levels, letter tiles and answer slots through
 * QuizRepository and the Retrofit API, mostly on RxJava io and computation threads. getLevels
 * starts a one-time load: stored levels are shown first, then server levels not yet stored are
 * inserted, given their characters by saveLevels and reported through levelResults. selectLevel
 * loads a level's tiles and slots, creating and storing the slots on the first visit, and
 * saveProgress writes the player's state back. openLevel unlocks the following level and records
 * which level getCurrentLevel returns. Results reach observers through LiveData, posted from
 * background threads.
 */
package com.cyvirix.android.quiz.viewModels;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.cyvirix.android.quiz.App;
import com.cyvirix.android.quiz.QuizRepository;
import com.cyvirix.android.quiz.Utils.CharacterLoader;
import com.cyvirix.android.quiz.Utils.SingleEventLiveData;
import com.cyvirix.android.quiz.api.RetrofitApi;
import com.cyvirix.android.quiz.api.RetrofitClient;
import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.entity.GameLevel;
import com.cyvirix.android.quiz.database.entity.GameLevelAnswer;
import com.cyvirix.android.quiz.database.relation.GameLevelAnswerLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("CheckResult")
public class MainViewModel extends AndroidViewModel {

    /**
     * Retrofit service, created once in the constructor and used only by getLevels.
     */
    private RetrofitApi api;
    /**
     * Every level known to the screen; the first getLevels call creates it and starts the load.
     */
    private MutableLiveData<List<GameLevel>> levels;
    /**
     * Receives only the levels newly fetched from the server when stored levels already existed.
     */
    private SingleEventLiveData<List<GameLevel>> levelResults;
    private SingleEventLiveData<GameLevel> selectedLevel;
    private SingleEventLiveData<GameLevel> openedLevelData;
    private SingleEventLiveData<List<GameCharacter>> characters;
    private SingleEventLiveData<List<GameLevelAnswer>> answers;
    private GameLevel currentLevel;
    /**
     * Computed by openLevel and returned by getCurrentLevel; null when the opened level and the
     * level after it are both finished.
     */
    private GameLevel openedLevel;

    public MainViewModel(Application application) {
        super(application);

        application.getApplicationContext();
        api = RetrofitClient.getRetrofit().create(RetrofitApi.class);
    }

    /**
     * Stores the flag under finished_all_levels in the private quiz_prefs preferences. When new
     * levels arrive, getLevels reads it, opens the first new level if it is set, and then clears
     * it.
     */
    public static void setFinishedAllLevels(boolean shouldFinishAllLevels) {
        QuizRepository.getInstance();
        App.getInstance().getSharedPreferences("quiz_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("finished_all_levels", shouldFinishAllLevels).apply();
    }

    /**
     * Each level's characters are loaded, stored with insertCharacters, then turned into link rows
     * and passed to insertCharacterLinks.
     */
    private void saveLevels(List<GameLevel> gameLevelList) {
        // flatMapSingle runs the character loads concurrently, so the lists can arrive in a
        // different order from the input levels.
        Observable.fromIterable(gameLevelList)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(CharacterLoader::loadCharacters)
                .map(list -> {
                    // Characters are stored before their link rows are built, because each link
                    // refers to a character id through a foreign key.
                    QuizRepository.getInstance().insertCharacters(list);
                    return list;
                })
                .subscribe(list -> {
                            // Each list becomes its own batch of links, inserted in one
                            // insertCharacterLinks call.
                            Observable.fromIterable(list)
                                    .map(CharacterLinkMapper.INSTANCE)
                                    .toList()
                                    .subscribe(links -> {
                                        QuizRepository.getInstance().insertCharacterLinks(links);
                                    }, Timber::e);
                }, Timber::e);

    }

    public final SingleEventLiveData<List<GameLevelAnswer>> getAnswers() {
        if(answers == null) {
            answers = new SingleEventLiveData<>();
        }
        return answers;
    }

    /**
     * The character query and the answer query run independently on io threads, so their results
     * can be posted in either order and after the selected-level event below.
     */
    public final void selectLevel(final GameLevel level) {
        this.currentLevel = level;
        QuizRepository.getInstance()
                .searchCharacters(level.getLevel())
                .subscribeOn(Schedulers.io())
                .map(list -> {
                    // Tiles are posted in a random order on each selection.
                    Collections.shuffle(list);
                    return list;
                })
                .subscribe(list -> getCharacters().postValue(list), Timber::e);

        QuizRepository.getInstance()
                .findAnswers(level.getLevel())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    // A null list posts nothing; an empty list means the level has no stored slots
                    // yet, so they are built here.
                    if(list != null) {
                        if (list.size() > 0) {
                            getAnswers().postValue(list);
                        } else {
                            // Builds the slots of the level argument, even if another level
                            // was selected meanwhile.
                            Single.just(level)
                                    .subscribeOn(Schedulers.computation())
                                    .map(AnswerSplitter.INSTANCE)
                                    .subscribe(answers -> {
                                        getAnswers().postValue(answers);
                                        // Slots are inserted before their link rows, since each
                                        // link refers to an answer id and its level through
                                        // foreign keys.
                                        QuizRepository.getInstance().insertAnswers(answers);

                                        List<GameLevelAnswerLink> links = new ArrayList<>();
                                        for (GameLevelAnswer answer : answers) {
                                            links.add(new GameLevelAnswerLink(answer.getLevelId(), answer.getId()));
                                        }
                                        QuizRepository.getInstance().insertAnswerLinks(links);

                                    }, Timber::e);
                        }
                    }
                }, Timber::e);

        // setValue must run on the main thread, so selectLevel must be called there. Observers get
        // this event before any list posted by the background queries above.
        getSelectedLevel().setValue(level);
    }

    /**
     * A level that is both finished and answer-completed has its slots and tiles reset before
     * updateAnswers and updateCharacters. Any other level has its current state written through the
     * update calls. The reset changes the caller's own objects.
     */
    public final void saveProgress(GameLevel level, List<GameLevelAnswer> gameLevelAnswers,
                                   List<GameCharacter> gameLevelCharacters) {
        if (level.isFinished() && level.isAnswerCompleted()) {
            // The reset runs on an io thread after this method returns, so the caller's lists are
            // changed in the background.
            Observable.fromIterable(gameLevelAnswers)
                    .subscribeOn(Schedulers.io())
                    .map(gameLevelAnswer -> {
                        gameLevelAnswer.setRevealed(false);
                        gameLevelAnswer.setSelected(false);
                        return gameLevelAnswer;
                    })
                    .toList()
                    .subscribe(answers -> {
                        QuizRepository.getInstance().updateAnswers(answers);
                    }, Timber::e);

            Observable.fromIterable(gameLevelCharacters)
                    .subscribeOn(Schedulers.io())
                    .map(character -> {
                        character.setSelected(false);
                        return character;
                    })
                    .toList()
                    .subscribe(characters -> {
                        QuizRepository.getInstance().updateCharacters(characters);
                    }, Timber::e);
        } else {
            QuizRepository.getInstance().updateAnswersAsync(gameLevelAnswers);
            QuizRepository.getInstance().updateCharactersAsync(gameLevelCharacters);
        }

        // The level row is updated right away, without waiting for the answer and character
        // updates started above.
        QuizRepository.getInstance().updateLevel(level);
    }

    public final MutableLiveData<List<GameLevel>> getLevels() {
        // The null check makes the load start only on the first call; the getLevels calls inside
        // the callbacks return the existing field and do not start it again.
        if(levels == null) {
            levels = new MutableLiveData<>();

            // deliver the stored levels on the main thread
            QuizRepository.getInstance().getAllLevels()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(localLevels -> {
                                                // When stored levels exist, they are shown at once
                                                // and the server is consulted only for additions.
                                                if(localLevels != null && localLevels.size() > 0) {
                                                    getLevels().setValue(localLevels);
                                                    api.getLevels()
                                                            .subscribeOn(Schedulers.io())
                                                            .map(response -> {
                                                                Timber.d("gameLevel.getValue: %s", getLevels().getValue());
                                                                Timber.d("levelsList size: %d", response.getLevels().size());
                                                                // removeAll relies on GameLevel.equals, so a server
                                                                // level whose level string matches a stored one is
                                                                // dropped even if its question or answer changed.
                                                                // Example: with "1" and "2" stored and the server
                                                                // sending "1" to "3", only "3" remains.
                                                                if(getLevels().getValue() != null)
                                                                    response.getLevels().removeAll(getLevels().getValue());
                                                                return response.getLevels();
                                                            })
                                                            .subscribe(gameLevels -> {
                                                                if(gameLevels != null && gameLevels.size() > 0) {
                                                                    Timber.d("gameLEvels size: %d", gameLevels.size());
                                                                    QuizRepository.getInstance();
                                                                    // When the finished_all_levels preference is set,
                                                                    // the first new level is opened and the flag is
                                                                    // cleared, so only one batch is unlocked this way.
                                                                    if(App.getInstance()
                                                                            .getSharedPreferences("quiz_prefs",
                                                                                    Context.MODE_PRIVATE)
                                                                            .getBoolean("finished_all_levels", false)) {
                                                                        gameLevels.get(0).setOpened(true);
                                                                        MainViewModel.setFinishedAllLevels(false);
                                                                    }
                                                                    QuizRepository.getInstance().insertLevels(gameLevels);
                                                                    saveLevels(gameLevels);
                                                                    // New levels go to levelResults, while levels still
                                                                    // holds only the stored list.
                                                                    getLevelResults().postValue(gameLevels);
                                                                }
                                                            }, Timber::e);
                                                } else {
                                                    // With nothing stored, the first server level is
                                                    // opened and the whole list becomes the levels
                                                    // value. An empty response makes get(0) throw, and
                                                    // the error reaches Timber::e.
                                                    api.getLevels()
                                                            .subscribeOn(Schedulers.io())
                                                            .map(response -> {
                                                                response.getLevels().get(0).setOpened(true);
                                                                return response.getLevels();
                                                            })
                                                            .subscribe(gameLevels -> {
                                                                if(gameLevels.size() > 0) {
                                                                    QuizRepository.getInstance().insertLevels(gameLevels);
                                                                    saveLevels(gameLevels);
                                                                    getLevels().postValue(gameLevels);
                                                                }
                                                            }, Timber::e);
                                                }

                    }, Timber::e);

        }  return this.levels;
    }

    public final void openLevel(GameLevel level) {
        // Uses postValue, so the opened level reaches observers later, on the main thread.
        getOpenedLevelData().postValue(level);

        GameLevel nextLevelToOpen = level;
        // Needs the levels list to be loaded already, because getValue is read directly.
        int maxLevel = getLevels().getValue().size();
        // level numbers start at 1, so the number itself indexes the following level
        int nextLevel = Integer.parseInt(level.getLevel());
        // Example with 10 levels: level "3" gives index 3 and passes the check, while level "10"
        // fails it, so nextLevelToOpen stays the level itself.
        if(nextLevel < maxLevel) {
            nextLevelToOpen = getLevels().getValue().get(nextLevel);
            if(!nextLevelToOpen.isOpened()) {
                nextLevelToOpen.setOpened(true);
                // A level that is already opened is not written again.
                QuizRepository.getInstance().updateLevel(nextLevelToOpen);
            }
        }

        // openedLevel becomes the given level if it is unfinished, otherwise the following level
        // if that one is unfinished, otherwise null. For the last level, once finished, the
        // following level is the level itself, so the result is null.
        if(level.isFinished()) {
            if(!nextLevelToOpen.isFinished()) {
                this.openedLevel = nextLevelToOpen;
            } else this.openedLevel = null;
        } else this.openedLevel = level;
    }

    public final SingleEventLiveData<GameLevel> getSelectedLevel() {
        if(this.selectedLevel == null) {
            this.selectedLevel = new SingleEventLiveData<>();
        } return this.selectedLevel;
    }

    public final SingleEventLiveData<List<GameCharacter>> getCharacters() {
        if(this.characters == null) {
            this.characters = new SingleEventLiveData<>();
        } return this.characters;
    }

    public final SingleEventLiveData<List<GameLevel>> getLevelResults() {
        if(this.levelResults == null) {
            this.levelResults = new SingleEventLiveData<>();
        }
        return levelResults;
    }

    /**
     * Returns the openedLevel computed by openLevel, not the currentLevel set by selectLevel, and
     * null before openLevel is first called.
     */
    public final GameLevel getCurrentLevel() {
        return openedLevel;
    }

    public final SingleEventLiveData<GameLevel> getOpenedLevelData() {
        if(this.openedLevelData == null) {
            this.openedLevelData = new SingleEventLiveData<>();
        } return this.openedLevelData;
    }
}
