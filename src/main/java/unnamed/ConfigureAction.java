/*
 * Sets the builder's value to MetricsEngine's default value.
 */
package unnamed;

public final class ConfigureAction extends ActionBase {

    @Override
    public final void configure(Builder configBuilder) {
        configBuilder.value = MetricsEngine.defaultValue;
    }
}
