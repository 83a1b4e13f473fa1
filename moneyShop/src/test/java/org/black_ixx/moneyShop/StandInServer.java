package org.black_ixx.moneyShop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in server as the README starts it, in a folder of the test's, with
 * target/MoneyShop.jar in its plugins folder, and gathers what it prints.
 */
class StandInServer {
	private final Process process;
	private final Writer in;
	private final StringBuffer out = new StringBuffer();
	private final Thread reader;

	StandInServer(Path folder) throws IOException {
		Files.createDirectories(folder.resolve("plugins"));
		Files.copy(Paths.get("target/MoneyShop.jar"), folder.resolve("plugins/MoneyShop.jar"),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
				Paths.get("../stubs/target/stand-in-server.jar").toAbsolutePath().toString())
				.directory(folder.toFile()).redirectErrorStream(true).start();
		in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		reader = new Thread(() -> {
			try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line = lines.readLine(); line != null; line = lines.readLine()) {
					out.append(line).append('\n');
				}
			} catch (IOException e) {
				out.append(e).append('\n');
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Starts the server, feeds it the lines and returns all it printed once it has stopped. */
	static String run(Path folder, String... lines) throws Exception {
		StandInServer server = new StandInServer(folder);
		server.send(lines);
		return server.stop();
	}

	/** The lines for a player who joins and gets the money and the permission nodes. */
	static String player(String name, int money, String... nodes) {
		StringBuilder lines = new StringBuilder("join " + name + "\neco give " + name + " " + money);
		for (String node : nodes) {
			lines.append("\nperm ").append(name).append(' ').append(node);
		}
		return lines.toString();
	}

	void send(String... lines) throws IOException {
		for (String line : lines) {
			in.write(line + "\n");
		}
		in.flush();
	}

	/** Waits until the server has printed the text, counted from the start. */
	void await(String text) throws InterruptedException {
		for (int i = 0; i < 200 && out.indexOf(text) < 0; i++) {
			Thread.sleep(50);
		}
		assertTrue(out.indexOf(text) >= 0, "never printed: " + text + "\n" + out);
	}

	String stop() throws Exception {
		in.close();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS), "the server did not stop");
		reader.join(10000);
		return out.toString();
	}

	/** How often the text stands in the output. */
	static int count(String out, String text) {
		return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	static Path config(Path folder) {
		return folder.resolve("plugins/MoneyShop/config.yml");
	}

	/** Replaces a text of the config.yml that the server wrote in the folder. */
	static void edit(Path folder, String from, String to) throws IOException {
		String text = Files.readString(config(folder));
		assertTrue(text.contains(from), from);
		Files.writeString(config(folder), text.replace(from, to));
	}
}
