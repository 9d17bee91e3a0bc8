/*
 * Lists the image effects in one fixed, unmodifiable order, so that a position from the effect
 * strip selects a command.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics;

import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.BlackWhiteCommand;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.HueCommand;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.ImageProcessingCommand;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.NoEffectCommand;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.SepiaCommand;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Index 0 is the identity effect, and the tests index the list with EditActivity.SEPIA, so the
 * order here is part of the contract with the editor.
 */
public class CommandsPreset {

    /**
     * In the order of EditActivity's NO_EFFECT, BLACK_WHITE, SEPIA and HUE.
     */
    public static final List<ImageProcessingCommand> Preset = Collections.unmodifiableList(Arrays.asList(
            new NoEffectCommand(), new BlackWhiteCommand(), new SepiaCommand(), new HueCommand()));
}
