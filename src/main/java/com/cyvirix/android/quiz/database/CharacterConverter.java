package com.cyvirix.android.quiz.database;

import android.util.Pair;

import com.cyvirix.android.quiz.database.entity.GameCharacter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns a level's answer letters into its tiles.
 */
public final class CharacterConverter {

    private CharacterConverter() {}

    /**
     * One tile per character of Pair(level id, characters): a new random id, since ids are primary
     * keys across all levels, and the level id as symbol.
     */
    public static List<GameCharacter> toCharacters(Pair<String, List<Character>> levelCharacters) {
        List<GameCharacter> characters = new ArrayList<>();
        for (Character character : levelCharacters.second) {
            GameCharacter gameCharacter = new GameCharacter();
            gameCharacter.setId(UUID.randomUUID().toString());
            gameCharacter.setSymbol(levelCharacters.first);
            gameCharacter.setName(String.valueOf(character));
            characters.add(gameCharacter);
        }
        return characters;
    }
}
