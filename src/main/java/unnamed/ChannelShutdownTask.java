/*
 * Runnable whose kind picks the action: 0 and 1 call updateState(true) and updateState(false) on
 * the holder. Any other kind requires the held ChannelImpl to be shut down already, marks it
 * terminating, shuts down its components and tries to terminate it.
 */
package unnamed;

public final class ChannelShutdownTask implements Runnable {
  public final ChannelHolder target;

  public final int kind;

  public ChannelShutdownTask(ChannelHolder target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0 -> target.updateState(true);
      case 1 -> target.updateState(false);
      default -> {
        ChannelImpl channel = ((ChannelImpl) target.channel);
        HashUtils.checkState("Channel must have been shut down", channel.shutdown.get());
        channel.terminating = true;
        channel.shutDownComponents(false);
        ChannelImpl.maybeTerminate(channel);
      }
    }
  }
}
