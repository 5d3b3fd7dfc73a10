/*
 * Wraps a GeneratedMessageBase by handing it to the WrapperBase constructor.
 */
package unnamed;

public final class ContextDelegate extends WrapperBase
{
    public ContextDelegate( GeneratedMessageBase impl )
    {
        super( impl );
    }
}
