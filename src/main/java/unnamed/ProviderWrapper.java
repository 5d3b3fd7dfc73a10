/*
 * Factory that ignores its key and params and returns the one DefaultAnalytics given at
 * construction.
 */
package unnamed;

public final class ProviderWrapper extends AnalyticsFactory {
  public final DefaultAnalytics provider;

  public ProviderWrapper(DefaultAnalytics provider) {
    this.provider = provider;
  }

  @Override
  public final Analytics provide(FactoryKey arg0, FactoryParams arg1) {
    return provider;
  }

}
