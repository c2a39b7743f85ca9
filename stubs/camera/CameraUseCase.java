// Stands for a CameraX use case (preview, capture, analysis) as a key of the viewport crop map.
package camera;

public class CameraUseCase {
}
