/*
 * Exposes one static API definition, "Phenotype.API", built once at class load from a builder and
 * key.
 */
package unnamed;

public abstract class PhenotypeApi {
    public static final ApiDefinition API;

    static {
        ApiClientKey clientKey = new ApiClientKey(16);
        ApiClientBuilder clientBuilder = new ApiClientBuilder(10);
        API = new ApiDefinition("Phenotype.API", clientBuilder, clientKey);
    }
}
