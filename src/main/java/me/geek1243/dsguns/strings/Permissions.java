/*
 * Lists the permission node strings. The sign shop handlers accept a specific node, SIGN_SHOP_OP
 * or OP in turn, checking the wildcard nodes by name rather than relying on wildcard expansion.
 */
package me.geek1243.dsguns.strings;

public class Permissions {
	
	// Operator Permission
	public static final String OP				 = "dsg.*";
	// General Permission
	public static final String DS_USE 			 	= "dsg.use";
	public static final String DS_PERMISSIONS 		= "dsg.permissions";
	public static final String DS_RELOAD 			= "dsg.reload";
	// Gun Permission
	public static final String GUNS_USE         	= "dsg.";
	public static final String GUNS_COMMAND			= "dsg.gunscmd";
	public static final String GUNS_OP          	= "dsg.guns.*";
	// Sign Shop Permissions
	public static final String SIGN_SHOP_USE 	 	= "dsg.signshop.use";
	public static final String SIGN_SHOP_CREATE  	= "dsg.signshop.create";
	public static final String SIGN_SHOP_BREAK   	= "dsg.signshop.break";
	/**
	 * Checked by name in each sign shop handler alongside the specific node.
	 */
	public static final String SIGN_SHOP_OP 	 	= "dsg.signshop.*";
	//Upgrade Permissions
	public static final String UPGRADE 		 		= "dsg.upgrade";
}
