/*
 * Reads the instruction kind from the intent and puts the matching fragment in the container on
 * first creation only. Its button closes the screen with RESULT_OK, first clearing the
 * show-instruction setting for FRONT or BACK.
 */
package com.alvetec.rdcframework.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.sytalio.CheckBackInstructionFragment
import app.sytalio.FrontInstructionFragment
import app.sytalio.InstructionPreviewFragment
import com.alvetec.rdcframework.R

/**
 * Shows how to photograph the front or the back of a check, or how to read the preview; its
 * button returns to the camera.
 */
class CameraInstructionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdc_activity_camera_instruction)
        // With no extra the kind is FRONT; any other string must match an enum name exactly,
        // because valueOf throws otherwise.
        val kind = RDCInstructionKind.valueOf(
            intent.getStringExtra("com.alvetec.deposit.instructionKind") ?: RDCInstructionKind.FRONT.toString()
        )
        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again is skipped.
        if (savedInstanceState == null) {
            val fragment: Fragment = when (kind) {
                RDCInstructionKind.FRONT -> FrontInstructionFragment()
                RDCInstructionKind.BACK -> CheckBackInstructionFragment()
                RDCInstructionKind.PREVIEW -> InstructionPreviewFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.rdcInstructionContainer, fragment).commit()
        }
        findViewById<Button>(R.id.rdcInstructionDone).setOnClickListener {
            if (kind != RDCInstructionKind.PREVIEW) {
                // Writes false under the key for the kind into the private RDCSettings
                // preferences; apply stores it in the background, so finish need not wait. PREVIEW
                // writes nothing.
                getSharedPreferences("RDCSettings", MODE_PRIVATE).edit().putBoolean(
                    if (kind == RDCInstructionKind.BACK) "settings.deposit.showBackInstruction" else "settings.deposit.showFrontInstruction",
                    false
                ).apply()
            }
            setResult(RESULT_OK)
            finish()
        }
    }
}
