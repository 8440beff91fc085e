/*
 * Gives the tests one fixed server folder under target, and helpers to write gun files and read or
 * write any file. run starts a StandInServer on that folder, feeds it a script of console lines
 * mixed with Java Steps, and returns everything it printed. The server stops before run returns,
 * so the tests check the state after a stop by reading files once run is done.
 */
package me.geek1243.dsguns;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.UUID;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * Runs the stand-in server in this JVM as the README starts it, always on the same folder.
 */
final class Host {

	static final File SERVER = new File("target/test-server");
	static final File PLUGIN = new File(SERVER, "plugins/DsGuns");
	/**
	 * Named by the UUID that offline-mode Bukkit servers give a player called Alex, so tests can
	 * read his data file directly.
	 */
	static final File ALEX = new File(PLUGIN, "userdata/" + UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()) + ".yml");

	/**
	 * Lets a script mix Java checks or file edits in with console lines; it runs when the server
	 * asks for the line after it.
	 */
	interface Step {
		void run() throws IOException;
	}

	static void clean() throws IOException {
		if (SERVER.exists()) {
			try (Stream<Path> files = Files.walk(SERVER.toPath())) {
				// Deepest paths come first, so each folder is already empty when File.delete
				// reaches it; a failed delete is ignored.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * Writes guns/<name>.yml: the shipped rifle with each "old=new" replacement made.
	 */
	static void gun(String name, String... replacements) throws IOException {
		String text = read(new File("src/main/resources/guns/rifle.yml"));
		for (String replacement : replacements) {
			// Each replacement must contain "=". The text is split there, and anything after a
			// second "=" is dropped. Every occurrence of the old text is replaced, not just the
			// first.
			text = text.replace(replacement.split("=")[0], replacement.split("=")[1]);
		}
		write(new File(PLUGIN, "guns/" + name + ".yml"), text);
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static void write(File file, String text) throws IOException {
		// Creates any missing folders first; an existing file is overwritten.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Feeds the console lines, running each Step where it stands, and gives what the server printed;
	 * a fault that the server reported fails the test.
	 */
	static String run(Object... lines) throws Exception {
		// Printed through a UTF-8 stream with autoflush, so the section signs in the log decode
		// intact with toString("UTF-8").
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Iterator<Object> next = Arrays.asList(lines).iterator();
		// The wrapped StringReader is empty; readLine is overridden to pull from the script
		// instead.
		new StandInServer(new PrintStream(printed, true, "UTF-8")).run(SERVER, new BufferedReader(new StringReader("")) {
			@Override
			public String readLine() throws IOException {
				// Steps are run and skipped, so the server never sees one as a line; Steps at the
				// very end run before null is returned.
				while (next.hasNext()) {
					Object line = next.next();
					if (!(line instanceof Step)) {
						// Any element that is not a Step must be a String, or this cast throws.
						return (String) line;
					}
					((Step) line).run();
				}
				return null;
			}
		});
		String out = printed.toString("UTF-8");
		assertFalse(out.contains("[error]"), out);
		return out;
	}
}
