package com.alvetec.rdcframework.activities

/** Which instructions CameraInstructionActivity shows. */
enum class RDCInstructionKind { FRONT, BACK, PREVIEW }
