// Stand-in server (see README): a block of the world.
package standin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

/**
 * A block; a sign holds its four lines.
 */
class StandInBlock implements Block {

	Material type = Material.AIR;
	String[] lines;
	/**
	 * Set by "protect": a protection plugin cancels every break of it.
	 */
	boolean guarded;

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public BlockState getState() {
		if (lines == null) {
			return new BlockState() {
			};
		}
		// The sign reads the live lines, where a server's getState gives a snapshot.
		return (Sign) index -> lines[index];
	}
}
