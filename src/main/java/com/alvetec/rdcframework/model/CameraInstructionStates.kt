package com.alvetec.rdcframework.model

/**
 * The steps the instruction screens animate. NORMAL shows the whole check; the numbered states
 * emphasise one instruction line each (the index of the line, from 1); the BW states belong to the
 * black-and-white preview instructions.
 */
enum class CameraInstructionStates(val id: Int) {
    INSTRUCTION_STATE_NORMAL(0),
    INSTRUCTION_STATE_1(1),
    INSTRUCTION_STATE_2(2),
    INSTRUCTION_STATE_3(3),
    INSTRUCTION_STATE_4(4),
    INSTRUCTION_STATE_5(5),
    INSTRUCTION_STATE_BW_NORMAL(10),
    INSTRUCTION_STATE_BW_PREVIEW_1(11),
    INSTRUCTION_STATE_BW_PREVIEW_2(12);

    companion object {
        /** The state that emphasises instruction line [index] (from 1); NORMAL past the last. */
        fun stateForIndex(index: Int): CameraInstructionStates = fromValue(index)

        fun fromValue(value: Int): CameraInstructionStates =
            values().firstOrNull { it.id == value && it.id < 10 } ?: INSTRUCTION_STATE_NORMAL

        fun fromId(id: Int): CameraInstructionStates =
            values().firstOrNull { it.id == id } ?: INSTRUCTION_STATE_NORMAL
    }
}
