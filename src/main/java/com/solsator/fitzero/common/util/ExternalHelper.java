/*
 * Finds the device's external storage volumes and picks a primary and a secondary one. A lazily
 * created singleton builds the volume list when it is constructed. It adds the volume Environment
 * reports, then readable mounts on known file systems from /proc/mounts or the mount command.
 * While no second mounted volume is ready, it also tries the platform's internal storage_list XML
 * resource and then /etc/vold.fstab. addVolume drops duplicates by canonical path, and the
 * secondary is picked lazily from the list. StorageVolume wraps one directory and reports its
 * space through StatFs and its device number through lstat.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.system.Os;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.Xml;

import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.util.CommonUtils;
import com.solsator.fitzero.util.ExceptionUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExternalHelper {
  /**
   * Thrown when StatFs rejects a volume path. It wraps the original exception and is itself an
   * IllegalArgumentException, so callers catching that type also catch this one.
   */
  public static class IllegalStorageException extends IllegalArgumentException {

    private static final long serialVersionUID = -63918562462521L;

    public IllegalStorageException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
    }
  }

  /**
   * Guards the lazy loading of the primary and secondary volumes; the constructor and addVolume
   * run without it.
   */
  private final Object VOLUMES_LOCK = new Object();
  public static final String MEDIA_UNKOWN = "unkown";
  /**
   * 1024 * 1024 * 512 = 536,870,912 bytes (512 MiB), which still fits in int before widening. A
   * volume must have at least this total size to be chosen as secondary.
   */
  private static final long MIN_SIZE = 1024 * 1024 * 512;
  public static final int PRIMARY_STORAGE_INDEX = 1;
  public static final int SECONDARY_STORAGE_INDEX = 2;
  private static final String TAG_STORAGE_LIST = "StorageList";
  private static final String TAG_STORAGE = "storage";
  private static final String TAG = ExternalHelper.class.getSimpleName();
  private static volatile ExternalHelper sHelperInstance;
  private static final String MEDIA_EMULATE = "emulate";
  // 以下是Linux下常见挂载设备及文件系统需要忽略的，以提高存储器的查寻效率
  private static String[] sIgnoreMountPointPrefixs = {"/system", "/cache", "/mnt/asec", "/tmp", "/mnt/shell", "/mnt/secure", "/protect",
      "/persist", "/firmware", "/vendor"};
  /**
   * Matched by substring, so a type such as "vfat" matches "fat".
   */
  private static String[] sKownFileSystems = {"fat", "fuse", "ntfs", "sdcardfs"};
  /**
   * Substrings of device paths to skip. addSystemDevIgnored can grow this array at runtime, so
   * volumes checked later may be filtered by entries added during the mounts scan.
   */
  private static String[] sIgnoreDevices = {"loop"};
  /**
   * Orders volumes by ID, so the TreeSet keeps one volume per device. Volumes sharing a file are
   * merged later by addVolume.
   */
  private static Comparator<StorageVolume> sVolumeComparator = new Comparator<ExternalHelper.StorageVolume>() {
    @Override
    public int compare(StorageVolume lhs, StorageVolume rhs) {
      long l = lhs.getID();
      long r = rhs.getID();
      // Compares explicitly instead of subtracting, so IDs far apart cannot overflow when the
      // result is narrowed to int.
      return l < r ? -1 : (l == r ? 0 : 1);
    }
  };
  /**
   * Handles for reflective lstat, filled by init only below Lollipop. They stay null on newer
   * platforms or when reflection fails, and getDeviceID then takes another path.
   */
  private static Object os;
  private static java.lang.reflect.Method lstat;
  private static Field st_rdev;
  static {
    // Runs once when the class loads, before any getDeviceID call can read the reflective handles.
    init();
  }

  private Context mContext;
  private StorageVolume mPrimaryStorage;
  private StorageVolume mSecondaryStorage;
  /**
   * Discovery order is kept here, and getRealSecondary walks this list.
   */
  private ArrayList<StorageVolume> mVolumesList = new ArrayList<ExternalHelper.StorageVolume>();
  /**
   * Keyed by canonical path, so addVolume can tell whether a path is already known.
   */
  private HashMap<String, StorageVolume> mVolumesMap = new HashMap<String, ExternalHelper.StorageVolume>();

  /**
   * Discovery happens here, so the first getInstance call does file reads, reflection and possibly
   * a shell command.
   */
  private ExternalHelper() {
    mContext = ResourceUtils.getContext();
    initVolumes(mContext);
  }

  /**
   * Double-checked locking; because sHelperInstance is volatile, a second thread never sees a
   * partly built instance.
   */
  public static ExternalHelper getInstance() {
    if (sHelperInstance == null) {
      synchronized (ExternalHelper.class) {
        if (sHelperInstance == null) {
          sHelperInstance = new ExternalHelper();
        }
      }
    }
    return sHelperInstance;
  }

  /**
   * The five-argument constructor runs setAvailable at once, which may create a directory. The
   * two-argument constructor, used for mounts, records the device path and leaves mIsAvailable
   * false until setAvailable runs.
   */
  public static class StorageVolume {
    private final File mFile;
    private final boolean mPrimary;
    private final boolean mRemovable;
    private final String mDescription;
    private final boolean mEmulated;
    private String mDevPath;
    private boolean mIsAvailable;

    private StatFs mStatFs;

    public StorageVolume(File file, String description, boolean primary, boolean removable, boolean emulated) {
      mFile = file;
      mDescription = description;
      mPrimary = primary;
      mRemovable = removable;
      mEmulated = emulated;
      setAvailable();
    }

    public StorageVolume(File file, String devPath) {
      mFile = file;
      mDescription = file.getName();
      mDevPath = devPath;
      mRemovable = false;
      mEmulated = false;
      mPrimary = false;
    }

    /**
     * @return the full path of this volume.
     */
    public String getFilePath() {
      String filePath;
      try {
        // Canonicalizing resolves symlinks, so two paths that point to the same directory give the
        // same map key.
        filePath = mFile.getCanonicalPath();
      }
      catch (IOException e) {
        ExceptionUtils.handleException(e);
        filePath = mFile.toString();
      }
      return filePath;
    }

    public File getFile() {
      return mFile;
    }

    /**
     * Before API 18 the value is computed from the block count and block size.
     * 
     * @see StatFs#getAvailableBlocks()
     * @see StatFs#getBlockSize()
     */
    public long getAvailableBytes() throws IllegalStorageException {
      checkStatFs();
      final long available;
      // JELLY_BEAN_MR2 is API 18; below it, StatFs exposes only block counts. These are widened to
      // long before multiplying, e.g. 1,000,000 blocks × 4096 bytes = 4,096,000,000.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        available = mStatFs.getAvailableBytes();
      }
      else {
        long mStatAvails = mStatFs.getAvailableBlocks();
        long mStatBlocks = mStatFs.getBlockSize();
        available = (mStatAvails * mStatBlocks);
      }
      return available;
    }

    /**
     * Creates StatFs on first use and restats on later calls, so each space query reads fresh
     * values.
     */
    private void checkStatFs() throws IllegalStorageException {
      try {
        if (mStatFs == null) {
          mStatFs = new StatFs(getFilePath());
        }
        else {
          mStatFs.restat(getFilePath());
        }
      }
      catch (IllegalArgumentException e) {
        ExceptionUtils.handleException(e);
        throw new IllegalStorageException("Invalid path while dostat:" + getFilePath(), e);
      }
    }

    /**
     * Before API 18 the value is computed from the block count and block size.
     * 
     * @see StatFs#getBlockCount()
     * @throws IllegalStorageException
     */
    public long getTotalBytes() throws IllegalStorageException {
      checkStatFs();
      final long total;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        total = mStatFs.getTotalBytes();
      }
      else {
        long mStatAvails = mStatFs.getBlockCount();
        long mStatBlocks = mStatFs.getBlockSize();
        total = (mStatAvails * mStatBlocks);
      }
      return total;
    }

    public String getDescription() {
      return mDescription;
    }

    public boolean isPrimary() {
      return mPrimary;
    }

    public boolean isRemovable() {
      return mRemovable;
    }

    public boolean isEmulated() {
      // Also true when the canonical path contains "emulate", e.g. /storage/emulated/0, even if
      // the emulated flag was false.
      return mEmulated || getFilePath().contains("emulate");
    }

    /**
     * @return Return true if {@link FileUtils#getPackageExternalDir(String)} exists
     */
    public boolean isAvailable() {
      return mIsAvailable;
    }

    /**
     * Checks for the package directory under this volume. If it is missing, tries once to create
     * it through MediaFile and checks again. Only for the primary volume, a failure resets the
     * directory names to the defaults.
     */
    private void setAvailable() {
      File dir = FileUtils.getPackageExternalDir(getFilePath());
      boolean exists = dir.exists();
      mIsAvailable = exists;
      if (!exists) { // try to create
        MediaFile mf = new MediaFile(ResourceUtils.getContext().getContentResolver(), dir);
        try {
          mf.mkdir();
        }
        catch (Exception e) {
          ExceptionUtils.handleException(e);
        }
        mIsAvailable = dir.exists();
        if (!mIsAvailable && isPrimary()) {
          // for primary, fall back to the default directory names
          FileUtils.setPackageExternalDirNames(
              new String[] {ResourceUtils.getExternalDirName(), "files"});
        }
      }
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof StorageVolume) || mFile == null) {
        return false;
      }
      StorageVolume volume = (StorageVolume) o;

      // Volumes are equal when they share a File or a device ID, so two mount points of one device
      // compare equal.
      return mFile.equals(volume.mFile) || getID() == volume.getID();
    }

    public long getID() {
      // With a device path, the ID is that device's st_rdev. Without one, it is hashCode plus
      // total bytes, e.g. a hash of 1000 and 2 GiB total gives 2,147,484,648. Total bytes come
      // from a StatFs call.
      return mDevPath == null ? hashCode() + getTotalSpace() : getDeviceID(mDevPath);
    }

    @Override
    public int hashCode() {
      return mFile.hashCode();
    }

    /**
     * @return such as "12GB / 24GB"
     */
    public String getFormatedDisplaySize() {
      return String.format("%s / %s", getFormatedAvailSpace(), getFormatedTotalSpace());
    }

    public String getFormatedAvailSpace() {
      return Formatter.formatFileSize(ResourceUtils.getContext(), getAvailSpace());
    }

    public String getFormatedTotalSpace() {
      return Formatter.formatFileSize(ResourceUtils.getContext(), getTotalSpace());
    }

    public long getAvailSpace() {
      // Returns 0 for an unreadable directory or on any failure instead of throwing; getTotalSpace
      // works the same way.
      long avail = 0;
      try {
        if (mFile.canRead()) {
          avail = getAvailableBytes();
        }
      }
      catch (Exception e) {
        ExceptionUtils.handleException(e);
      }

      return avail;
    }

    public long getTotalSpace() {
      long total = 0;
      try {
        if (mFile.canRead()) {
          total = getTotalBytes();
        }
      }
      catch (Exception e) {
        ExceptionUtils.handleException(e);
      }
      return total;
    }

  }

  public ArrayList<StorageVolume> getVolumeList() {
    return mVolumesList;
  }

  /**
   * The intent's data URI path is the mount point. The volume is added as removable and not
   * primary, and addVolume ignores it if its canonical path is already known.
   */
  public void mountedStorage(Intent intent) {
    Uri uri = intent.getData();
    addVolume(new StorageVolume(new File(uri.getPath()), uri.getPath(), false, true, false));
  }

  public void ejectStorage(Intent intent) {
    Uri uri = intent.getData();
    // The two-argument constructor gives the canonical path without the directory creation that
    // setAvailable would attempt.
    String path = new StorageVolume(new File(uri.getPath()), uri.getPath()).getFilePath();
    mVolumesMap.remove(path);
    // Iterates backwards, so removing an entry does not shift an entry that has not been checked
    // yet.
    for (int i = mVolumesList.size() - 1; i >= 0; i--) {
      if (path.equals(mVolumesList.get(i).getFilePath())) {
        mVolumesList.remove(i);
      }
    }
    if (mSecondaryStorage != null && path.equals(mSecondaryStorage.getFilePath())) {
      // After this, the next getRealSecondary call picks a new secondary from the remaining list.
      mSecondaryStorage = null;
    }
  }

  private void initVolumes(Context context) {
    mVolumesList.clear();
    mVolumesMap.clear();
    // The primary must load first, because addVolume calls getPrimary for every volume added by
    // the later sources.
    loadPrimaryVolume();
    loadStorageWidthMounts();

    // A secondary stays cached once chosen, so volumes added by later sources only matter when
    // none was chosen before.
    if (!hasTwoStorageVolumes()) {
      if (CommonUtils.hasIceCreamSandwich() && context != null) {
        readStorageList(context.getResources());
      }
    }

    if (!hasTwoStorageVolumes()) {
      loadVolumeListByVoldFstab();
    }
  }

  private void loadPrimaryVolume() {
    File file = Environment.getExternalStorageDirectory();
    mPrimaryStorage = new StorageVolume(file, "Primary storage", true, Environment.isExternalStorageRemovable(),
        file.toString().contains(MEDIA_EMULATE));
    mVolumesList.add(mPrimaryStorage);
    mVolumesMap.put(mPrimaryStorage.getFilePath(), mPrimaryStorage);
  }

  public StorageVolume getPrimary() {
    return getRealPrimary();
  }

  /**
   * Availability is refreshed on every call, so each call may try to create the package directory.
   */
  private StorageVolume getRealPrimary() {
    if (mPrimaryStorage == null) {
      synchronized (VOLUMES_LOCK) {
        if (mPrimaryStorage == null) {
          loadPrimaryVolume();
        }
      }
    }
    if (mPrimaryStorage != null) {
      mPrimaryStorage.setAvailable();
    }
    return mPrimaryStorage;
  }

  public StorageVolume getSecondary() {
    return getRealSecondary();
  }

  /**
   * Picks the largest volume that is not primary, has at least 512 MiB and has no ignored device.
   * For example, from 8 GiB and 32 GiB candidates the 32 GiB one wins, and a 256 MiB volume is
   * skipped. Returns null when the list is empty.
   */
  public StorageVolume getRealSecondary() {
    if (mSecondaryStorage == null) {
      synchronized (VOLUMES_LOCK) {
        if (mVolumesList.isEmpty()) {
          return null;
        }

        if (mSecondaryStorage == null) {
          StorageVolume primary = getPrimary();
          for (StorageVolume volume : mVolumesList) {
            if (!volume.equals(primary)) {

              if (volume.getTotalSpace() >= MIN_SIZE) {
                if (volume.mDevPath == null || !isDeviceIgnored(volume.mDevPath)) {
                  if (mSecondaryStorage == null) {
                    mSecondaryStorage = volume;
                  }
                  else if (volume.getTotalSpace() > mSecondaryStorage.getTotalSpace()) {
                    // choose bigger
                    mSecondaryStorage = volume;
                  }
                }
              }
            }
          }
        }
      }
    }
    if (mSecondaryStorage != null) {
      mSecondaryStorage.setAvailable();
    }
    return mSecondaryStorage;
  }

  public boolean hasTwoStorageVolumes() {
    // True only when both volumes exist and report MEDIA_MOUNTED.
    boolean primary = isStorageVolumeReady(getRealPrimary());
    return primary && isStorageVolumeReady(getRealSecondary());
  }

  private boolean isStorageVolumeReady(StorageVolume volume) {
    return volume != null && Environment.MEDIA_MOUNTED.equals(getStorageState(volume));
  }

  /**
   * Tries three ways in turn. First, Environment's state when Environment's external directory
   * starts with this volume's path. Next, StorageManager's getVolumeState, called by reflection.
   * Last, probing the directory: readable and writable gives mounted, readable only gives
   * read-only, unreadable and removable gives removed, and anything else gives "unkown". A null
   * volume gives "unkown".
   */
  public String getStorageState(StorageVolume storage) {
    if (storage == null) {
      return MEDIA_UNKOWN;
    }
    String state = null;

    try {
      if (Environment.getExternalStorageDirectory().getCanonicalPath().startsWith(storage.getFilePath())) {
        state = Environment.getExternalStorageState();
      }
    }
    catch (Exception e) {
      ExceptionUtils.handleException(e);
    }

    if (state == null) {
      StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
      try {
        Method getVolumeState = StorageManager.class.getDeclaredMethod("getVolumeState", String.class);
        state = (String) getVolumeState.invoke(sm, storage.getFilePath());
      }
      catch (Exception e) {
        ExceptionUtils.handleException(e);

        try {
          // Throws when the path cannot be stat'ed, and that case maps to "unkown" below.
          storage.checkStatFs();
          File f = storage.getFile();
          if (f.canRead()) {
            state = f.canWrite() ? Environment.MEDIA_MOUNTED : Environment.MEDIA_MOUNTED_READ_ONLY;
          }
          else {
            state = storage.isRemovable() ? Environment.MEDIA_REMOVED : MEDIA_UNKOWN;
          }
        }
        catch (IllegalStorageException e1) {
          ExceptionUtils.handleException(e1);
          state = MEDIA_UNKOWN;
        }
      }
    }
    return state;

  }

  /**
   * Reads lines such as "dev_mount sdcard /mnt/sdcard auto /devices/...", taking the label, the
   * mount point and the flags. Lines that do not start with 'd' are skipped without splitting.
   */
  private void loadVolumeListByVoldFstab() {
    File file = new File("/etc/vold.fstab");
    if (file.exists() && file.canRead()) {
      BufferedReader reader = null;
      File primary = Environment.getExternalStorageDirectory();
      try {
        reader = new BufferedReader(new FileReader(file));
        String line;
        while ((line = reader.readLine()) != null) {
          if (line.length() == 0 || line.charAt(0) != 'd') {
            continue;
          }
          String[] fields = line.split("\\s+");
          if (fields == null || fields.length < 3 || !"dev_mount".equals(fields[0])) {
            continue;
          }
          String label = fields[1];
          String mountPoint = fields[2];
          // the flags are the field right before the first path after the mount point
          int i = 3;
          for (; i < fields.length; i++) {
            if (fields[i].charAt(0) == '/') {
              break;
            }
          }
          // For ["dev_mount","sdcard","/mnt/sdcard","auto","/devices/x"], the loop stops at index
          // 4, so the flags are fields[3] = "auto". If no later field starts with '/', fields[3]
          // is used.
          String mountFlags = i < fields.length ? fields[i - 1] : fields[3];

          boolean removable = "auto".equals(mountFlags);

          boolean isPrimary = false;
          try {
            // The volume is primary when the primary directory's canonical path starts with this
            // mount point.
            isPrimary = primary.getCanonicalPath().startsWith(mountPoint);
          }
          catch (IOException e) {
            ExceptionUtils.handleException(e);
          }
          StorageVolume volume = new StorageVolume(new File(mountPoint), label, isPrimary, removable, false);

          addVolume(volume);
        }
      }
      catch (IOException e) {
        ExceptionUtils.handleException(e);
      }
      finally {
        closeQuietly(reader);
      }
    }
  }

  /**
   * Looks up the resource ID of the platform's internal storage_list XML by reflection. Any
   * failure, including errors that readList wraps, is logged and discovery goes on.
   */
  private void readStorageList(Resources resources) {
    try {
      Field field = Class.forName("com.android.internal.R$xml").getDeclaredField("storage_list");
      readList(resources, field.getInt(null));
    }
    catch (Exception e) {
      ExceptionUtils.handleException(e);
    }
  }

  /**
   * Scans past all events until the start tag with the given name is found, or the end of the
   * document is reached.
   * 
   * @param parser
   *          The parser to search.
   * @param firstElementName
   *          The name of the tag that the parser should search for
   */
  private static void beginDocument(XmlPullParser parser, String firstElementName)
      throws XmlPullParserException, IOException {
    // Look for the first <tag> tag
    while (true) {
      int type = parser.next();
      if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
        break;
      }
    }

    if (parser.getEventType() != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }

    if (!parser.getName().equals(firstElementName)) {
      throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected "
          + firstElementName);
    }
  }

  /**
   * At the end of the document, getName returns null, and readList uses that to stop.
   */
  private static void nextElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    /* Advance the parser to the next element */
    while (true) {
      int type = parser.next();
      if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
        break;
      }
    }
  }

  /**
   * For each storage element, reads the attributes through the platform's internal styleable
   * indices, found by reflection. A volume is added only when both the mount point and the
   * description are present. Parser errors are rethrown as RuntimeException, and the parser is
   * closed in every case.
   */
  private void readList(Resources resources, int strgListResource) throws ClassNotFoundException,
      IllegalAccessException, NoSuchFieldException {
    XmlResourceParser parser = resources.getXml(strgListResource);
    AttributeSet attrs = Xml.asAttributeSet(parser);
    String el;
    try {
      beginDocument(parser, TAG_STORAGE_LIST);
      while (true) {
        nextElement(parser);

        el = parser.getName();
        if (el == null) {
          break;
        }
        if (TAG_STORAGE.equals(el)) {
          Class<?> styleable = Class.forName("com.android.internal.R$styleable");
          Field attrField = styleable.getDeclaredField("Storage");

          int[] styleAttrs = (int[]) attrField.get(null);
          TypedArray sa = resources.obtainAttributes(attrs, styleAttrs);
          CharSequence mountPoint = sa.getText(getInt(styleable, "Storage_mountPoint"));
          CharSequence description = sa.getText(getInt(styleable, "Storage_storageDescription"));
          boolean primary = sa.getBoolean(getInt(styleable, "Storage_primary"), false);
          boolean removable = sa.getBoolean(getInt(styleable, "Storage_removable"), false);
          boolean emulated = sa.getBoolean(getInt(styleable, "Storage_emulated"), false);
          StorageVolume volume;
          if (mountPoint != null && description != null) {
            volume = new StorageVolume(new File(mountPoint.toString()), description.toString(), primary,
                removable, emulated);
            addVolume(volume);
          }

          // Each TypedArray obtained above is recycled here, whether or not a volume was added.
          sa.recycle();
        }
      }
    }
    catch (XmlPullParserException e) {
      throw new RuntimeException(e);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    finally {
      parser.close();
    }
  }

  private void addVolume(StorageVolume volume) {
    // put replaces the map entry for an existing path, but the list gains the volume only when the
    // path is new.
    StorageVolume s = mVolumesMap.put(volume.getFilePath(), volume);
    if (s == null) {
      // Emulated volumes are not listed when the primary is emulated. getPrimary also runs
      // setAvailable on the primary for each call.
      if (!(getPrimary().isEmulated() && volume.isEmulated())) {
        mVolumesList.add(volume);

      }
    }
  }

  private int getInt(Class<?> styleable, String key) throws IllegalAccessException,
      IllegalArgumentException, NoSuchFieldException {
    // Reads a static int field of the styleable class by name.
    return styleable.getDeclaredField(key).getInt(null);
  }

  /**
   * True when the path contains "obb" or "secure" anywhere, or starts with a listed prefix. For
   * example, "/mnt/secure/asec" is ignored and "/storage/sdcard1" is kept.
   */
  private static boolean isMountPointIgnored(String mountPoint) {
    boolean ret = true;
    if (mountPoint.contains("obb") || mountPoint.contains("secure")) {
      return ret;
    }
    for (String tmpMountPoint : sIgnoreMountPointPrefixs) {
      if (mountPoint.startsWith(tmpMountPoint)) {
        return ret;
      }
    }
    ret = false;
    return ret;

  }

  private static boolean isKownFS(String fs) {
    for (String tmpFS : sKownFileSystems) {
      if (fs.contains(tmpFS)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks both the given path and its canonical path, so a symlink pointing to a loop device is
   * also caught, e.g. "/dev/block/loop3". An IOException on one entry is logged and the next entry
   * is still checked.
   */
  private static boolean isDeviceIgnored(String device) {
    boolean ret = true;
    for (String dev : sIgnoreDevices) {
      try {
        if (device.contains(dev) || new File(device).getCanonicalPath().contains(dev)) {
          return ret;
        }
      }
      catch (IOException e) {
        ExceptionUtils.handleException(e);
      }
    }
    ret = false;
    return ret;
  }

  /**
   * Parses "device mountpoint fstype ..." lines. The TreeSet, ordered by device ID, keeps one
   * volume per device, so two mount points of one block device give a single volume.
   */
  private void loadStorageWidthMounts() {
    BufferedReader reader = null;
    TreeSet<StorageVolume> validVolumes = new TreeSet<ExternalHelper.StorageVolume>(sVolumeComparator);
    try {
      reader = getMountsBufferReader();
      String line;
      int cols = 3;
      while ((line = reader.readLine()) != null) {
        // Non-empty lines not starting with '/' are skipped; an empty line splits into one part
        // and is dropped by the length check.
        if (!TextUtils.isEmpty(line) && line.charAt(0) != '/') {
          continue;
        }
        String[] parts = line.split("\\s+");
        if (parts.length < cols) {
          continue;
        }
        String dev = parts[0];
        String mountPoint = parts[1];
        String fs = parts[2];
        // The /system device is recorded before filtering, but only lines after it in the file see
        // the new ignored entry.
        if (mountPoint.equals("/system")) {
          addSystemDevIgnored(dev);
        }
        if (isKownFS(fs) && !isMountPointIgnored(mountPoint) && !isDeviceIgnored(dev)) {
          File f = new File(mountPoint);
          if (f.canRead()) {
            validVolumes.add(new StorageVolume(f, dev));

          }
        }
      }
    }
    catch (Throwable e) {
      ExceptionUtils.handleException(new Exception(e));
    }
    finally {
      closeQuietly(reader);
    }
    // Volumes are added after the reader is closed, in ascending ID order.
    for (StorageVolume vol : validVolumes) {
      addVolume(vol);
    }

  }

  /**
   * Takes "mmcblk" plus the next character from the canonical device path and adds it to the
   * ignored devices if it is not present. For example, "/dev/block/mmcblk0p21" gives pos 11 and
   * "mmcblk0".
   */
  private void addSystemDevIgnored(String dev) {
    try {
      dev = new File(dev).getCanonicalPath();
      String mmc = "mmcblk";
      int pos = dev.indexOf(mmc);
      if (pos > 0) {
        String devPoint = dev.substring(pos, pos + mmc.length() + 1);
        int index = Arrays.binarySearch(sIgnoreDevices, devPoint);
        if (index < 0) {// not found
          int length = sIgnoreDevices.length;
          sIgnoreDevices = Arrays.copyOf(sIgnoreDevices, length + 1);
          sIgnoreDevices[length] = devPoint;
        }
      }
    }
    catch (Exception e) {
      ExceptionUtils.handleException(e);
    }
  }

  /**
   * Prefers /proc/mounts. If that file is missing, unreadable or fails to open, the reader runs
   * the mount command and reads its output. The caller closes the returned reader.
   */
  private BufferedReader getMountsBufferReader() throws IOException {
    File file = new File("/proc/mounts");
    InputStreamReader reader = null;
    if (file.exists() && file.canRead()) {
      try {
        reader = new FileReader(file);
      }
      catch (IOException e) {
      }
    }
    if (reader == null) {
      reader = new InputStreamReader(Runtime.getRuntime().exec("mount").getInputStream());
    }
    BufferedReader bufferedReader = new BufferedReader(reader);
    return bufferedReader;
  }

  /**
   * Null is ignored, and any failure while closing is logged, not thrown.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      }
      catch (Throwable e) {
        ExceptionUtils.handleException(new Exception(e));
      }
    }
  }

  private static void init() {
    try {
      // Below LOLLIPOP (API 21), lstat is reached by reflection through libcore; on failure the
      // handles stay null.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        Class<?> libcore = Class.forName("libcore.io.Libcore");
        Field f = libcore.getField("os");
        os = f.get(null);
        lstat = os.getClass().getMethod("lstat", String.class);
        lstat.setAccessible(true);
        st_rdev = Class.forName("libcore.io.StructStat").getField("st_rdev");
      }
    }
    catch (Exception e) {
      ExceptionUtils.handleException(e);
    }
  }

  /**
   * Returns st_rdev, the device number of a device file, from lstat. Below Lollipop the canonical
   * path is used, and from Lollipop on the path as given. When the handles are missing or the stat
   * fails, path.hashCode() is returned instead.
   */
  public static long getDeviceID(String path) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      if (lstat != null && os != null && st_rdev != null) {
        try {
          Object fs = lstat.invoke(os, new File(path).getCanonicalPath());
          long dev = st_rdev.getLong(fs);
          return dev;
        }
        catch (Exception e) {
          ExceptionUtils.handleException(e);
        }
      }
    }
    else {
      try {
        long dev = Os.lstat(path).st_rdev;
        return dev;

      }
      catch (Exception e) {
        ExceptionUtils.handleException(e);
      }
    }
    return path.hashCode();
  }

}
