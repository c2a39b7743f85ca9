/*
 * Shows a compass screen by inflating the compass layout and giving its dial, needle, rose and
 * degree views to a CompassSensorController. When the view is destroyed, the controller is
 * unregistered as a listener from its SensorManager, so sensor events stop reaching views that no
 * longer exist.
 */
package app.qibla;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import compass.CompassSensorController;

import com.quarerel.tasbeeh_counter.databinding.CompassBinding;

public final class CompassFragment extends Fragment {

    public CompassBinding binding;

    public CompassSensorController sensorController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the layout is inflated twice; the second binding is the one used
        binding = CompassBinding.inflate(getLayoutInflater());
           binding = CompassBinding.inflate(getLayoutInflater());
         // The controller is built only after the binding exists, so it gets the views from the
         // binding that is actually returned.
         sensorController = new CompassSensorController(requireContext(),binding.dial,binding.needle,binding.rose,binding.degree);
        return binding.getRoot();
    }
    @Override public final void onDestroyView() {
      // Both checks skip unregistering when the controller was never created or holds no
      // SensorManager, so teardown cannot throw.
      if(sensorController != null ) {
          SensorManager sensorManager = sensorController.sensorManager;
          if (sensorManager != null) {
              sensorManager.unregisterListener(sensorController);
          }
      }
        // The superclass teardown runs after the sensor listener is detached.
        super.onDestroyView();

    }
}
