/*
 * Downloads a content update and replaces the local data with it. update() picks a scale index
 * from the texture resolution, and download() reads the server response into a buffer capped at
 * PsuFiles.MAX_FILE_SIZE. onDownloadFinished parses the chunk, fetches every image into memory,
 * deletes the old images and data folders, writes the ads and images, saves chunk.dat and records
 * the timestamp. Updater is its own ProgressReceiver for image downloads, adding each finished
 * file's size to a running total so the outer receiver sees cumulative bytes. Any exception ends
 * in onDownloadFailed.
 */
package com.dortavan.ePROTAI;

import com.dortavan.ePROTAI.extensions.Json;
import com.dortavan.ePROTAI.game.AdData;
import com.dortavan.ePROTAI.game.ChunkData;
import com.dortavan.ePROTAI.game.DataChunk;
import com.dortavan.ePROTAI.game.ImageData;
import com.dortavan.ePROTAI.game.QuestionData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonWriter;
import com.pelmenex.utilities.PsuFiles;
import com.pelmenex.utilities.assets.TextureSizeResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Updater implements ProgressReceiver {

    /**
     * Set when update() starts and cleared on both success and failure.
     */
    public static boolean downloading = false;
    private ProgressReceiver progressReceiver;
    private Preferences settings = Gdx.app.getPreferences("settings-center");
    /**
     * Running byte total: download() sets it to the main response length, and each finished image
     * download adds its own size.
     */
    private long size = 0;

    /**
     * Resolves name inside folder and compares canonical paths. For example, "../chunk.dat" under
     * "images" resolves outside the folder and throws. Requiring the separator after the base also
     * rejects a sibling such as "imagesX".
     */
    private FileHandle localChild(String folder, String name) throws IOException {
        FileHandle base = Gdx.files.local(folder);
        FileHandle file = base.child(name);
        String basePath = base.file().getCanonicalPath();
        String filePath = file.file().getCanonicalPath();
        if (!filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    private void onDownloadFailed() {
        Eprotai.host.toast("Atsiunčiant atnaujinimą įvyko klaida. Bandykite dar kartą vėliau.");
        downloading = false;
        // The receiver is told the process has finished on failure as well as on success.
        progressReceiver.processFinished();
    }

	@Override
	public void processFinished() {}

    @Override
    public void downloadFinished(long finalSize) {
        size += finalSize;
    }

    @Override
    public void receiveProgress(long size){
        // Adds the bytes already counted; for example, after a 50000-byte chunk an image reporting
        // 2000 bytes is passed on as 52000.
        progressReceiver.receiveProgress(this.size + size);
    }

    private void onDownloadFinished(byte[] byteResponse) {
        try {
            String chunk = new String(byteResponse, "UTF-8");

            DataChunk dataChunk = new DataChunk();

            Json json = new Json();
            json.setOutputType(JsonWriter.OutputType.json);
            json.setIgnoreUnknownFields(true);

            // Unlike Eprotai.loadChunk, this list includes AdData, so ads are parsed out of the
            // update.
            Class<?>[] classes = {ImageData.class, AdData.class, QuestionData.class, ChunkData.class};

            dataChunk.addData(dataChunk.split(chunk, json, (Class[]) classes));

            Array<ImageData> imageData = dataChunk.getData(ImageData.class);

            PsuFiles files = new PsuFiles();

            // The images are fetched before the old ones are deleted, so a failed download keeps
            // the old set with its images and ads.
            Array<byte[]> images = new Array<byte[]>();
            for(ImageData iData: imageData)
            {
                if(iData.source != null && !iData.source.contentEquals(""))
                {
                    byte[] image = files.download(iData.source, PsuFiles.MAX_FILE_SIZE, this);
                    // A failed image throws before anything is deleted, so the whole update is
                    // abandoned.
                    if (image == null) throw new IOException("Image not downloaded: " + iData.source);
                    images.add(image);
                }
            }

            // Deletion happens only after every image is held in memory.
            Gdx.files.local("images").deleteDirectory();
            Gdx.files.local("data").deleteDirectory();

            if (dataChunk.hasData(AdData.class))
            {
                Array<AdData> ads = dataChunk.getData(AdData.class);

                for(AdData adData: ads)
                {
                    // Ads with a duration of exactly 0.0 go to BannerAds; any other duration goes
                    // to SponsorAds.
                    if (adData.duration == 0.0)
                    {
                        localChild("data/BannerAds", "ad-" + adData.id).writeString(json.toJson(adData), false);
                    }
                    else
                    {
                        localChild("data/SponsorAds", "ad-" + adData.id).writeString(json.toJson(adData), false);
                    }
                }
            }

            for(ImageData iData: imageData)
            {
                if(iData.source != null && !iData.source.contentEquals(""))
                {
                    // Marked before join(), so the saved chunk records that this image now comes
                    // from local storage.
                    iData.location = "local";
                    FileHandle imageFile = localChild("images", "image-" + iData.id + ".dat");
                    imageFile.writeBytes(images.removeIndex(0), false);
                }
            }

            if (progressReceiver != null) progressReceiver.downloadFinished(size);

            // Written after the images, so loadChunk() finds it on the next start and prefers it
            // over the bundled chunk.
            Gdx.files.local("chunk.dat").writeString(dataChunk.join(json), false);

            // Copies thisDownloadTimestamp into lastDownloadTimestamp, using the fixed default
            // when it is absent, and hides the download button.
            settings.putLong("lastDownloadTimestamp", settings.getLong("thisDownloadTimestamp", 1111111111L));
            settings.putBoolean("isDownloadButtonVisible", false);
            settings.flush();
            Eprotai.host.toast("Atnaujinimas atsiųstas sėkmingai");
            progressReceiver.processFinished();
            downloading = false;
        }catch(Exception e){
            e.printStackTrace();
            onDownloadFailed();
        }
    }

    private void download(String url, String... params) {
        InputStream in = null;
        // The buffer is allocated at the full cap before any byte arrives.
        byte[] content = new byte[PsuFiles.MAX_FILE_SIZE];
        try {

            int size = 0;

            int length;

            int notifier = 0;

            int notifyEvery = 10;

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set; reads can wait as long as the stream allows.
            connection.setConnectTimeout(5000);
            connection.connect();

            in = connection.getInputStream();

            // A full buffer reads 0, so the loop also ends there.
            while ((length = in.read(content, size, content.length - size)) > 0) {
                size += length;

                // Keeps the main download length as the base that image progress is added to.
                this.size = size;
                notifier += 1;

                // Progress is reported on every tenth read only; for example, a download finished
                // in 9 reads reports no progress at all.
                if (notifier % notifyEvery == 0)
                    progressReceiver.receiveProgress(size);
            }

            // When the buffer is exactly full, reading one more byte tells an exact-size response
            // apart from an oversized one.
            if (size == content.length && in.read() != -1) throw new IOException("Update larger than " + size + " bytes");

            // Trims the buffer to the bytes actually read before parsing.
            byte[] copy = new byte[size];

            for (int i = 0; i < size; i++) {
                copy[i] = content[i];
            }

            // Parsing and writing run inside this call, and onDownloadFinished catches its own
            // exceptions.
            onDownloadFinished(copy);
        } catch (Exception e) {
            e.printStackTrace();
            onDownloadFailed();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public void update(int length, final ProgressReceiver receiver){
        downloading = true;
        if (receiver == null){
            // A no-op receiver stands in for null, so later progress calls need no null checks.
            progressReceiver = new ProgressReceiver(){

                @Override
                public void receiveProgress(long progress) {}

                @Override
                public void downloadFinished(long totalProgress) {}

                @Override
                public void processFinished(){}
            };
        }else{
            progressReceiver = receiver;
        }

        // scale index requested from the server
        int scale = 0;

        TextureSizeResolver.ResolutionType type = Eprotai.sizeResolver.getType();
        if(type==TextureSizeResolver.ResolutionType.XHDPI) scale=0;
        else if (type ==TextureSizeResolver.ResolutionType.HDPI) scale=1;
        else if (type ==TextureSizeResolver.ResolutionType.MDPI) scale=2;
        else if (type ==TextureSizeResolver.ResolutionType.LDPI) scale=3;

        final String apiURL = "http://updates.example/dirbam/live.php?scale="+scale;

        // Runs on the calling thread, so the network and file work block the caller until the
        // update succeeds or fails.
        download(apiURL);
    }
}
