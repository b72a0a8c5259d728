import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourceLoaderTest extends Harness {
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
}
