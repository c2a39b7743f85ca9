// Stands for a vector path parser's node: one SVG path command letter and its numbers. Turning
// nodes into an android.graphics.Path is handed on to androidx.core's PathParser.
package pathdata;

import android.graphics.Path;
import androidx.core.graphics.PathParser;

public final class PathNode {
    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode other) {
        this.type = other.type;
        this.params = other.params.clone();
    }

    public static void nodesToPath(PathNode[] nodes, Path path) {
        // PathDataNode's constructors are not public: one "z" node is made per node and filled in.
        PathParser.PathDataNode[] dataNodes = PathParser.createNodesFromPathData("z".repeat(nodes.length));
        for (int i = 0; i < nodes.length; i++) {
            dataNodes[i].mType = nodes[i].type;
            dataNodes[i].mParams = nodes[i].params;
        }
        PathParser.PathDataNode.nodesToPath(dataNodes, path);
    }
}
