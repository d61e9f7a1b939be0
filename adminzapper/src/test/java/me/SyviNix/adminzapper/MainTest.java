/*
 * Tests run the plugin end to end through ConsoleServer. Each run builds a server from
 * target/classes with a temporary data folder, plays console lines (join, kill and player
 * commands), stops the server, and returns everything printed to System.out split into lines.
 * System.out is swapped for a buffer before each test and restored after it. Assertions check the
 * printed messages and final positions, read through Bukkit.getPlayer, which still reaches the
 * last run's players because constructing a Server sets Bukkit.server.
 */
package me.SyviNix.adminzapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// Each test starts the plugin as the server does, from target/classes, and plays console lines.
class MainTest {
	/**
	 * JUnit makes a fresh folder per test, so each test starts with no config.yml and the plugin
	 * writes its defaults into it.
	 */
	@TempDir
	File folder;
	private final PrintStream console = System.out;
	/**
	 * Player.sendMessage and teleport both print through System.out, so redirecting it here
	 * captures every message and move.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void clear() throws Exception {
		// These static collections outlive a single run, so they are emptied here to stop one
		// test's saved locations and killers from leaking into the next.
		onTeleport.locations.clear();
		onDeath.deathlocations.clear();
		onDeath.killers.clear();
		// Autoflush is on and the encoding is UTF-8, so the § colour codes decode back intact in
		// run.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	// Starts the plugin, plays the lines, stops it; gives what the players got.
	private List<String> run(String... lines) throws Exception {
		// Resetting keeps only this run's output, which matters when one test calls run twice.
		printed.reset();
		// Construction loads and enables the plugin, so at() called after run reads this run's
		// players.
		ConsoleServer server = new ConsoleServer(new File("target/classes"), folder);
		for (String line : lines) {
			server.line(line);
		}
		// Without onDisable the "disabled" log line would never appear.
		server.stop();
		return Arrays.asList(new String(printed.toByteArray(), StandardCharsets.UTF_8).split("\n"));
	}

	private static void expect(List<String> out, String... lines) {
		// Order does not matter and extra lines such as "X is at ..." are allowed; a failure shows
		// the whole output.
		assertTrue(out.containsAll(Arrays.asList(lines)), () -> String.join("\n", out));
	}

	private static String at(String name) {
		// Location.toString joins the doubles with spaces, e.g. "100.0 64.0 100.0".
		return Bukkit.getPlayer(name).getLocation().toString();
	}

	@Test
	void startWritesTheDefaultsReadsAChangedMessageAndStopLogs() throws Exception {
		List<String> log = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// The server logs to the "Minecraft" logger, so a handler there catches the enable and
		// disable messages.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			run();
			File config = new File(folder, "AdminZapper/config.yml");
			String written = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
			// Parsed YAML is compared rather than text, so a different layout in the dump does not
			// fail the test.
			assertEquals((Object) new Yaml().load(new FileInputStream("target/classes/config.yml")), new Yaml().load(written));
			// A key present in the file overrides the default. Carol is not op, so her /goto fails
			// the permission check, and %p becomes her name.
			Files.write(config.toPath(), written.replace("You have no permission to do that!", "Staff only, %p!").getBytes(StandardCharsets.UTF_8));
			expect(run("join Carol 5 64 5", "Carol /goto Carol"), "Carol got: §4Staff only, Carol!");
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		// Two runs give two enable and disable pairs, in order.
		assertEquals(Arrays.asList("Admin zapper enabled!", "Admin zapper disabled!", "Admin zapper enabled!", "Admin zapper disabled!"), log);
	}

	@Test
	void gotoTakesThePlayerToTheTarget() throws Exception {
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "Alice /goto Bob");
		assertEquals("100.0 64.0 100.0", at("Alice"));
		expect(out, "Alice got: §6You teleported to §bBob", "Bob got: §6Staffmember §bAlice§6 teleported to you!");
	}

	@Test
	void bringTakesTheTargetToThePlayer() throws Exception {
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "Alice /bring Bob");
		assertEquals("0.0 64.0 0.0", at("Bob"));
		expect(out, "Alice got: §6You brought §bBob", "Bob got: §6Staffmember §bAlice§6 brought you to him/her");
	}

	@Test
	void moveTakesTheFirstPlayerToTheSecond() throws Exception {
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "join Carol 5 64 5", "Alice /move Bob Carol");
		assertEquals("5.0 64.0 5.0", at("Bob"));
		expect(out, "Alice got: §6You moved §bBob§6 to §bCarol", "Bob got: §6Staffmember §bAlice§6 brought you to §bCarol",
				"Carol got: §6Staffmember §bAlice§6 brought §bBob§6 to you");
	}

	@Test
	void gobackReturnsThePlayerOrTheTargetToTheirPreviousLocation() throws Exception {
		// /goback returns Alice from Bob to 0 64 0; /bring moves Carol to Alice, and /goback Carol
		// sends her back to 5 64 5.
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "join Carol 5 64 5",
				"Alice /goto Bob", "Alice /goback", "Alice /bring Carol", "Alice /goback Carol");
		assertEquals("0.0 64.0 0.0", at("Alice"));
		assertEquals("5.0 64.0 5.0", at("Carol"));
		expect(out, "Alice got: §bYou returned to your previous location!", "Alice got: §6You returned §bCarol §6to his/her previous location!",
				"Carol got: §6Staffmember §bAlice §6returned you to your previous location!");
	}

	@Test
	void respawnReturnsThePlayerOrTheTargetToWhereTheyDied() throws Exception {
		// After each death event, kill moves the victim to 0 64 0, so only /respawn can put them
		// back where they died.
		List<String> out = run("join Alice 10 64 10 op", "join Bob 100 64 100",
				"kill Alice", "Alice /respawn", "kill Bob", "Alice /respawn Bob");
		assertEquals("10.0 64.0 10.0", at("Alice"));
		assertEquals("100.0 64.0 100.0", at("Bob"));
		expect(out, "Alice got: §bYou returned to your location of death!", "Alice got: §6You returned §bBob §6to his/her location of death!",
				"Bob got: §6Staffmember §bAlice §6returned you to your previous location of death!");
	}

	@Test
	void getkillerTellsTheLastPlayerWhoKilledTheTarget() throws Exception {
		// The second kill has no killer, yet Carol is still reported, so a death without a killer
		// keeps the old entry.
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "join Carol 5 64 5",
				"kill Bob Carol", "Alice /getkiller Bob", "kill Bob", "Alice /getkiller Bob");
		assertEquals(2, Collections.frequency(out, "Alice got: §bBob §6was last killed by §bCarol"), () -> String.join("\n", out));
	}

	@Test
	void bringallBringsEveryOtherPlayer() throws Exception {
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "join Carol 5 64 5", "Alice /bringall");
		assertEquals("0.0 64.0 0.0", at("Bob"));
		assertEquals("0.0 64.0 0.0", at("Carol"));
		expect(out, "Bob got: §6Staffmember §bAlice§6 teleported everyone to him/her! ", "Carol got: §6Staffmember §bAlice§6 teleported everyone to him/her! ",
				"Alice got: §6You brought all the players to your location!");
	}

	@Test
	void returnallReturnsThePlayersWithAPreviousLocation() throws Exception {
		// Only Bob was moved, so Carol has no previous location and gets no message.
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100", "join Carol 5 64 5", "Alice /bring Bob", "Alice /returnall");
		assertEquals("100.0 64.0 100.0", at("Bob"));
		assertEquals("5.0 64.0 5.0", at("Carol"));
		expect(out, "Bob got: §6Staffmember §bAlice §6returned you to your previous location!", "Alice got: §6You returned all players to their previous location!");
		assertFalse(out.stream().anyMatch(line -> line.startsWith("Carol")), () -> String.join("\n", out));
	}

	@Test
	void errorsAreToldAndNobodyMoves() throws Exception {
		List<String> out = run("join Alice 0 64 0 op", "join Bob 100 64 100",
				"Bob /goto Alice", "Alice /goto", "Alice /move Bob", "Alice /bring Dave", "Alice /goback", "Alice /respawn", "Alice /getkiller Bob", "console /goto Alice");
		// Exact equality holds because no one teleports, so only these messages are printed, in
		// command order.
		assertEquals(Arrays.asList("Bob got: §4You have no permission to do that!", "Alice got: §4Please specifiy a player!", "Alice got: §4Please specifiy 2 player!",
				"Alice got: §4Player is NOT online!", "Alice got: §6You got no previous location!", "Alice got: §6You didn't die yet!",
				"Alice got: §6Player has not been killed yet!", "console got: §4Only players can use this command!"), out);
	}
}
