/*
 * Dependency node for a layout run's dimension, typed horizontal or vertical by the run's class.
 * resolve records only the first value and notifies each listener in dependencies; later calls are
 * ignored, so listeners are notified at most once.
 */
package unnamed;

import java.util.ArrayList;

public class WidgetDimensionDependency extends ResolutionNode {

    public WidgetDimensionDependency(LayoutRun widgetRun) {
        super(widgetRun);
        if (widgetRun instanceof HorizontalLayoutRun) {
            this.type = DependencyType.HORIZONTAL_DIMENSION;
        } else {
            this.type = DependencyType.VERTICAL_DIMENSION;
        }
    }

    @Override
    public final void resolve(int value) {
        if (resolved) {
            return;
        }
        resolved = true;
        computedValue = value;
        ArrayList dependencies = this.dependencies;
        int size = dependencies.size();
        for (int i = 0; i < size; i++) {
            DependencyListener t = (DependencyListener) dependencies.get(i);
            t.update(t);
        }
    }

    public int pendingValue;
}
