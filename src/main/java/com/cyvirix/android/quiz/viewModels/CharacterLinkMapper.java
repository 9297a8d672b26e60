/*
 * Stateless RxJava function, shared through INSTANCE, that turns a GameCharacter into a
 * GameLevelCharacterLink row.
 */
package com.cyvirix.android.quiz.viewModels;

import io.reactivex.functions.Function;

import com.cyvirix.android.quiz.database.entity.GameCharacter;
import com.cyvirix.android.quiz.database.relation.GameLevelCharacterLink;

final class CharacterLinkMapper implements Function<GameCharacter, GameLevelCharacterLink> {

    static final Function<GameCharacter, GameLevelCharacterLink>
            INSTANCE = new CharacterLinkMapper();

    private CharacterLinkMapper(){}

    @Override
    public GameLevelCharacterLink apply(GameCharacter gameLevelCharacter) throws Exception {
        // The character's symbol becomes the link's gameLevelId, and its id becomes the
        // gameLevelCharacterId.
        return new GameLevelCharacterLink(gameLevelCharacter.getSymbol(), gameLevelCharacter.getId());
    }

}
