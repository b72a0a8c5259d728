/*
 * Tests ResourceLoader's chunk readers and its image packs. One test reads a bundled pack at two
 * offsets. Another builds a pack into a jar at run time and reads it through a class loader that
 * holds its own ResourceLoader. Images are compared by size and by one pixel.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourceLoaderTest extends Harness {
	/**
	 * JUnit makes a new test instance for each method, so each test gets its own loader.
	 */
	ResourceLoader loader = new ResourceLoader();

	@Test
	public void chunksOfOneTwoAndThreeDimensions() {
		assertArrayEquals(new int[] { 5, -3, 7 }, loader.getFlat(1));
		int[][] grid = loader.getGrid(2); // a run of one byte, then a run of 16-bit values
		assertArrayEquals(new int[] { 9, 9, 9 }, grid[0]);
		assertArrayEquals(new int[] { 9, 300, -2 }, grid[1]);
		int[][][] cube = loader.getCube(3);
		assertArrayEquals(new int[] { 1, 2 }, cube[0][0]);
		assertArrayEquals(new int[] { 3, 4 }, cube[1][0]);
		assertNull(loader.getFlat(4));
	}

	@Test
	public void imagesFromAnOffset() {
		start();
		Image[] all = new Image[11];
		Image[] part = new Image[3];
		// Reading 3 images from index 8 must give the same images as entries 8 to 10 of a full
		// read of all 11.
		loader.loadImages(all, "/kaiji.c", 0, 11);
		loader.loadImages(part, "/kaiji.c", 8, 3);
		for (int i = 0; i < 3; i++) {
			assertEquals(all[8 + i].getWidth(), part[i].getWidth());
			assertEquals(all[8 + i].getHeight(), part[i].getHeight());
			int[] a = new int[1], b = new int[1];
			all[8 + i].getRGB(a, 0, 1, 0, 0, 1, 1);
			part[i].getRGB(b, 0, 1, 0, 0, 1, 1);
			assertEquals(a[0], b[0]);
		}
	}

	@Test
	public void imagesFromAPackInAJar() throws Exception {
		start();
		// A PNG of noise doesn't compress, so the jar's inflater hands each image over in parts.
		BufferedImage noise = new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int x = 0; x < 90; x++)
			for (int y = 0; y < 90; y++)
				noise.setRGB(x, y, random.nextInt());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(noise, "png", png);
		byte[] image = png.toByteArray();
		File jar = File.createTempFile("pack", ".jar");
		jar.deleteOnExit();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("big.c"));
			out.write(3);
			// The pack holds a count byte, one 16-bit little-endian length per image, then the
			// images, each followed by a zero byte as written here; 8100 noise pixels at 3 bytes,
			// about 24 KB, fit that length.
			for (int i = 0; i < 3; i++)
				out.write(new byte[] { (byte) image.length, (byte) (image.length >> 8) });
			for (int i = 0; i < 3; i++) {
				out.write(image);
				out.write(0);
			}
		}
		URL classes = ResourceLoader.class.getProtectionDomain().getCodeSource().getLocation();
		// Defines its own ResourceLoader, so getResourceAsStream reads from the jar.
		ClassLoader jarLoader = new URLClassLoader(new URL[] { jar.toURI().toURL(), classes }) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Only ResourceLoader skips parent-first delegation; Image and the other classes
				// stay shared with the test, so the Image[] parameter type still matches.
				return name.equals("ResourceLoader") ? findClass(name) : super.loadClass(name, resolve);
			}
		};
		// That class differs from the test's own ResourceLoader, so it is reached by reflection; a
		// cast would throw ClassCastException.
		Object packs = jarLoader.loadClass("ResourceLoader").newInstance();
		Image[] images = new Image[3];
		packs.getClass().getMethod("loadImages", Image[].class, String.class, int.class, int.class)
				.invoke(packs, images, "/big.c", 0, 3);
		for (Image each : images)
			assertEquals(90, each.getWidth());
	}
}
