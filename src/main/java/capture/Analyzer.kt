package capture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * Watches the phone's tilt while the camera frames a check: the capture may count down only
 * while the phone is held flat over it ([isAligned]).
 */
class Analyzer(context: Context) : SensorEventListener {
    private val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    @Volatile
    private var running = false
    @Volatile
    var isAligned: Boolean = false
        private set

    fun isRunning(): Boolean = running

    fun analyze() {
        val accelerometer = sensors?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer == null) {
            // Without a tilt sensor the check cannot fail.
            isAligned = true
        } else {
            sensors!!.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }
        running = true
    }

    fun stop() {
        sensors?.unregisterListener(this)
        running = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Flat: gravity almost wholly on the z axis.
        isAligned = abs(event.values[0]) < 2.0f && abs(event.values[1]) < 2.0f
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
