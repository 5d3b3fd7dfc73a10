/*
 * A message builder that adds nothing to AbstractMessageBuilder beyond passing its parent builder
 * to super.
 */
package unnamed;

public final class ServiceWrapper extends AbstractMessageBuilder {

    public ServiceWrapper(MessageBuilderParent messageBuilder) {
        super(messageBuilder);
    }
}
