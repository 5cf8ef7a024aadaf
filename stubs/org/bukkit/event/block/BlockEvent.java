// Stand-in for the Bukkit server API (see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** A player's action on a block, which a handler may cancel. */
public abstract class BlockEvent extends Event {

	private final Block block;
	/**
	 * Bukkit's BlockEvent has neither player nor cancel flag; its subclasses declare both.
	 */
	private final Player player;
	private boolean cancelled;

	protected BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
