/*
 * Shows the battery charge as a percentage on a BatteryBar whenever a battery broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.drasarel.widget.BatteryBar;

public class BatteryReceiver extends BroadcastReceiver {
	final BatteryBar batteryBar;

	public BatteryReceiver(BatteryBar batteryBar) {
		this.batteryBar = batteryBar;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Multiplying before dividing keeps integer precision: level 37 of scale 50 gives 74%.
		this.batteryBar.setText(level * 100 / scale + "%");
	}
}
