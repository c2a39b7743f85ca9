package app.qibla;

import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import k2.u_2;

import compass.CompassSensorController;

import com.quarerel.tasbeeh_counter.databinding.CompassBinding;

public final class CompassFragment extends u_2 {

    public CompassBinding binding;

    public CompassSensorController sensorController;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        // the layout is inflated twice; the second binding is the one used
        binding = CompassBinding.inflate(n());
           binding = CompassBinding.inflate(n());
         // The controller gets the views of the second binding, the one whose root is returned.
         sensorController = new CompassSensorController(O(),binding.dial,binding.needle,binding.rose,binding.degree);
        return binding.getRoot();
    }
    /**
     * Unregisters the controller so sensor events stop once the view is gone; null checks cover a
     * missing controller or manager.
     */
    @Override public final void B() {
      if(sensorController != null ) {
          SensorManager sensorManager = sensorController.sensorManager;
          if (sensorManager != null) {
              sensorManager.unregisterListener(sensorController);
          }
      }
        I0 = true;

    }
}
