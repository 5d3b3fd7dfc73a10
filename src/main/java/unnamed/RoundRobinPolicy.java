/*
 * Load-balancing provider named round_robin that builds a RoundRobinBalancer per helper; parsing a
 * config returns a ServiceConfigError.
 */
package unnamed;

import java.util.Map;

public final class RoundRobinPolicy
extends BalancerProvider {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final String getPolicyName() {
        return "round_robin";
    }

    @Override
    public final Balancer createLoadBalancer(BalancerHelper helper) {
        return new RoundRobinBalancer(helper);
    }

    @Override
    public final ServiceConfigError parseLoadBalancingConfig(Map rawConfig) {
        return new ServiceConfigError("no service config");
    }
}
