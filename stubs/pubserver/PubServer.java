// stand-in for the house-ad server behind Costanti.PUB_URL: /pub answers the config file,
// /<name>.jpg answers the image of that name beside it
package pubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class PubServer
{
	private final int port;
	private final Path config;
	private final AtomicInteger richieste = new AtomicInteger();
	private HttpServer server;

	public PubServer(int port, Path configFile)
	{
		this.port = port;
		this.config = configFile.toAbsolutePath();
	}

	public void start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::rispondi);
		server.start();
	}

	public void stop()
	{
		if (server != null)
		{
			server.stop(0);
			server = null;
		}
	}

	// the requests to /pub so far
	public int getRichieste()
	{
		return richieste.get();
	}

	private void rispondi(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		String nome = path.substring(path.lastIndexOf('/') + 1);
		Path file = null;
		String tipo = "text/plain; charset=utf-8";
		if (path.equals("/pub"))
		{
			richieste.incrementAndGet();
			file = config;
		}
		else if (path.equals("/" + nome) && nome.endsWith(".jpg"))
		{
			file = config.resolveSibling(nome);
			tipo = "image/jpeg";
		}
		if (file == null || !Files.isRegularFile(file))
		{
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] corpo = Files.readAllBytes(file);
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(200, corpo.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(corpo);
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path config = Paths.get(args.length > 1 ? args[1] : "stubs/pubserver/pub.txt");
		new PubServer(port, config).start();
		System.out.println("PubServer listening on http://127.0.0.1:" + port + "/pub, config " + config.toAbsolutePath());
	}
}
