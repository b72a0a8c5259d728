/*
 * Reads packed integer tables and image sets from resource files. readChunk walks a chunk stream,
 * skipping earlier chunks by their byte size and decoding the requested one with a byte-run
 * scheme. It leaves that chunk's dimensions in rows, cols and depth. loadGrid and loadCube then
 * reshape the flat result using those fields, so the fields must be read right after the call.
 * loadImages reads a size table followed by concatenated image byte blocks and decodes a range of
 * them into the caller's array.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * 游戏资源加载器
 * 
 * 负责从压缩的gamedata.c文件中加载游戏数据，包括：
 * 1. 游戏数据数组（一维、二维、三维）
 * 2. 图片资源加载
 * 
 * 数据格式说明：
 * 字节格式为 (chunkid,各维长度,size,data)
 * chunkid: 0x01-一维数组, 0x02-二维数组, 0x03-三维数组
 * 伪RLE压缩：RUN(2,runsize,value1..valueN)为runsize个16位值，RUN(3,runsize,value)为runsize个相同的值
 * RUN码：第一个字节-128作为流分隔符，下一个字节作为run的类型
 */
public class ResourceLoader {
	
	/** 数据块类型标识 */
	byte type;
	
	/** 二维数组行数 */
	int rows;
	
	/** 二维数组列数 */
	int cols;
	
	/** 三维数组深度 */
	int depth;
	
	/** 一维数组 */
	int flat[];
	
	/** 二维数组 */
	int grid[][];
	
	/** 三维数组 */
	int cube[][][];
    
	public void loadFlat(int index) {
        flat=readChunk("/res/gamedata.c",index);
    }
    
    public void loadGrid(int index) {
    	
    	int temp[] = readChunk("/res/gamedata.c",index);
    	grid = new int[rows][cols];
    	for(int i=0;i<temp.length;i++)
    	{
    		// Row-major: with cols 3, the value at flat index 7 lands at grid[2][1].
    		int row=i/cols;
    		int j=i%cols;
    		grid[row][j]=temp[i];
    	}
    }
    
    public void loadCube(int index) {
    	
    	int temp[] = readChunk("/res/gamedata.c",index);
    	int i=0;
    	// Filled with depth varying fastest, then cols, then rows, in stream order.
    	cube = new int[rows][cols][depth];
    	for(int j=0;j<rows;j++)
    		for(int k=0;k<cols;k++)
    			for(int m=0;m<depth;m++)
    				cube[j][k][m]=temp[i++];
    }
    
    /**
     * Each getter re-reads the file and returns the field, which the next load call replaces.
     */
    public int[] getFlat(int index) {
    	
    	loadFlat(index);
    	return flat;
    }
    
    public int[][] getGrid(int index) {
    	
    	loadGrid(index);
        return grid;
    }
    
    public int[][][] getCube(int index) {
    	
    	loadCube(index);
        return cube;
    }
	
	/**
	 * 从数据文件读取数据块
	 * 
	 * 实现伪RLE解压缩算法，支持三种数据块类型：
	 * - 0x01: 一维数组
	 * - 0x02: 二维数组  
	 * - 0x03: 三维数组
	 * 
	 * @param resName 资源文件路径
	 * @param index 要读取的数据块索引（从1开始）
	 * @return 解压缩后的整数数组，读取失败时为null
	 */
	public int[] readChunk(String resName,int index) {
		int size = 0;
		int count = 0;
		int curCount=0;
		int curIndex=0;
		type = 0;
		
		DataInputStream in = null;
		in = new DataInputStream(this.getClass().getResourceAsStream(resName));
		int data[] = null;
		try {
			while(true) {
				curCount=0;
				//这里判断类型，有不同读取方式
				rows=1;cols=1;depth=1;
				type=in.readByte();
				switch(type)
				{
				// Header fields are 16-bit little-endian; the high byte is not masked, so it keeps
				// its sign.
				case(1):rows=(in.readByte()&0xFF)|(in.readByte()<<8);
						size=(in.readByte()&0xFF)|(in.readByte()<<8);
						break;
				case(2):rows=(in.readByte()&0xFF)|(in.readByte()<<8);
						cols=(in.readByte()&0xFF)|(in.readByte()<<8);
						size=(in.readByte()&0xFF)|(in.readByte()<<8);
						break;
				case(3):rows=(in.readByte()&0xFF)|(in.readByte()<<8);
						cols=(in.readByte()&0xFF)|(in.readByte()<<8);
						depth=(in.readByte()&0xFF)|(in.readByte()<<8);
						size=(in.readByte()&0xFF)|(in.readByte()<<8);
						break;
				}
				
				// 跳过请求块之前的数据块
				if(index!=1) {
					in.skipBytes(size);
				}
				index--;
				if(index==0)
				{
					// The decoded length comes from the header dimensions, not from size.
					curCount=rows*cols*depth;
					data = new int[curCount];
			        for(curIndex=0;curIndex<curCount;curIndex++)                    //解压
			        {
			        	count=in.readByte();	
			        	// A 0x80 byte (-128) starts a run; any other byte is a literal value from
			        	// -127 to 127.
			        	if (count==-128)
			        	{
			        		byte t2=in.readByte();
			        		switch (t2)
			        		{
			        		// Type 2 is a count followed by that many 16-bit little-endian values,
			        		// so 80 02 01 34 12 yields 4660.
			        		case(2):
			        			count=in.readByte();
			        			for(int k=1;k<=count;k++) {
			        				data[curIndex]=(in.readByte()&0xFF)|(in.readByte()<<8);
				        			curIndex++;	
			        				}
			        			// Steps back once because the outer for loop also increments
			        			// curIndex.
			        			curIndex--;	
			        			break;
			        		// Type 3 repeats one signed byte, so 80 03 04 07 yields four 7s.
			        		case(3):
			        			count=in.readByte();
			        			byte t5=in.readByte();
			        			for(int k=1;k<=count;k++) {
			        				data[curIndex]=t5;
				        			curIndex++;	
			        				}
			        			curIndex--;	
			        			break;
			        		}
			        	} else {
			        		data[curIndex]=count;
			        	}
			        }
				break;
				}
			}
	    } catch (EOFException e) {
	    	// Reaching the end of the file before the requested chunk is decoded returns null.
	    	data = null;
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	data = null;
	    }finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return data;
    }
	
	/** 图片数据缓冲区 */
	private static byte[] aziData;
	
	/** 资源输入流 */
	private static InputStream azi;
	
	/** 图片大小数组 */
	public int[] wSize;

	/**
	 * 从图片集加载指定范围的图片
	 * 
	 * @param images 目标图片数组
	 * @param globalFile 图片集文件路径
	 * @param offset 起始偏移索引
	 * @param count 要加载的图片数量
	 */
	public void loadImages(Image[] images, String globalFile, int offset, int count){
		DataInputStream dis;
		int length;
		
		try {
			azi =getClass().getResourceAsStream(globalFile); 
			dis = new DataInputStream(azi);
			// The header is an unsigned count byte, then one 16-bit little-endian size per image.
			int j = dis.readUnsignedByte();
			wSize = new int[j];
			for (int i = 0; i<j; i++) {
				int a = dis.readByte();
				int b = dis.readByte();
				wSize[i]=(a&0xFF)|(b<<8);
			}
			
			// Each image block is followed by one extra byte; it is skipped here and read past
			// after each decoded image.
			for (int i = 0; i<offset; i++) 
			{
				length = wSize[i];
				dis.skip(length);
				dis.skip(1);
			}
			for (int i = 0; i<count; i++) 
			{
				aziData=null;
				length = wSize[i+offset];
				aziData = new byte[length];
				dis.readFully(aziData);
				// Images fill the target array from index 0 regardless of offset; a failure prints
				// the trace and leaves later slots unfilled.
				images[i] = Image.createImage(aziData,0,aziData.length);
				dis.readByte();
			}
		}
		catch (Exception ex) {ex.printStackTrace();}
		finally {
			try {
				azi.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
