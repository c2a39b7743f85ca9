/*
 * Shows a qibla arrow and its degree text. It inflates fragment_qibla_arrow by hand, looks up the
 * arrowCompass and degree views, and wraps them with the root in a QiblaArrowBinding. It then
 * drives them with a CompassSensorController that gets no dial or rose. If either view is absent,
 * it throws an exception naming the missing ID. On view destruction the controller is unregistered
 * from its SensorManager.
 */
package app.qibla;

import android.content.Context;
import android.os.Bundle;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerel.tasbeeh_counter.R;

import com.quarerel.tasbeeh_counter.databinding.QiblaArrowBinding;

import androidx.fragment.app.Fragment;

import compass.CompassSensorController;

public final class QiblaArrowFragment extends Fragment {
    public QiblaArrowBinding arrowBinding;

    public CompassSensorController compassController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_qibla_arrow, null, false);
        // i always holds the ID currently being looked up. If arrowCompass exists but degree does
        // not, i is R.id.degree when the error is built, so the message names degree.
        int i = R.id.arrowCompass;
        ImageView imageView = view.findViewById(R.id.arrowCompass);
        if (imageView != null) {
            i = R.id.degree;
            TextView textView = view.findViewById(R.id.degree);
            if (textView != null) {
                // This cast requires the layout root to be a RelativeLayout. Any other root type
                // fails with ClassCastException.
                RelativeLayout root = (RelativeLayout) view;
                arrowBinding = new QiblaArrowBinding(root,imageView, textView,2);
                Context context = requireContext();
                // this layout has no dial and no rose, only the arrow and the degree text
                compassController = new CompassSensorController(context,null,(ImageView) arrowBinding.arrowCompass,null,(TextView) arrowBinding.degree);

                root = (RelativeLayout) arrowBinding.root;
                return root;
            }
        }
        // getResourceName returns the full resource name, with package, type and entry, so the
        // message identifies the exact missing view.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }
    @Override public final void onDestroyView() {
        // Null checks keep teardown from failing if the controller or its SensorManager was never
        // set.
        if(compassController != null ) {
            SensorManager sensorManager = compassController.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(compassController);
            }
        }
        super.onDestroyView();
    }
}
