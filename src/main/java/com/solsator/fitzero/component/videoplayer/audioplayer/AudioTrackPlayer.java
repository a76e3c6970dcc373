/*
 * Decodes one audio file to 16-bit PCM and streams it into an AudioTrack on a worker thread. The
 * caller picks a file with setDataSource and then calls start, pause, resume, stop or release from
 * its own thread. The worker builds the track, runs the MediaCodec loop and frees codec, track and
 * extractor when it ends. Volatile flags carry commands from the caller to the worker. Because the
 * worker releases the extractor when it ends, playing again needs setDataSource first.
 */
package com.solsator.fitzero.component.videoplayer.audioplayer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic.MediaPlayerCompletionListener;

import java.nio.ByteBuffer;

/**
 * Plays an audio file through AudioTrack, for devices that can't run several MediaPlayers at
 * once: a worker thread decodes the file (MediaExtractor, MediaCodec) and writes the PCM to the
 * track. The end is reported to the completion listener; once the worker has let go of the track
 * after stop or release, the release listener hears of it (on the main thread).
 */
public class AudioTrackPlayer {

    public interface AudioTrackReleaseListener {
        void onRelease();
    }

    private final String mType;
    private final AudioTrackReleaseListener mReleaseListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayerCompletionListener mCompletionListener;
    private MediaExtractor mExtractor;
    private MediaFormat mFormat;
    /**
     * Written by the worker and read by callers, who copy it to a local first so a concurrent swap
     * or clear can't hit them between the null check and the call.
     */
    private volatile AudioTrack mAudioTrack;
    private volatile boolean mPlaying;
    private volatile boolean mPaused;
    private volatile boolean mStopped;
    /**
     * Kept so a track built later, at start or after a format change, gets the current volume.
     */
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private Thread mWorker;

    /**
     * type names the sound (e.g. "TYPE_BACKGROUND_MUSIC") for the worker thread's name.
     */
    public AudioTrackPlayer(String type, AudioTrackReleaseListener releaseListener) {
        mType = type;
        mReleaseListener = releaseListener;
    }

    public void setMediaPlayerCompletionListener(MediaPlayerCompletionListener listener) {
        mCompletionListener = listener;
    }

    /**
     * Opens the file's first audio track; throws when the file has none or can't be read.
     */
    public void setDataSource(Context context, Uri uri) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(context, uri, null);
        // Takes the first track whose MIME type starts with audio/. In a file with a video track 0
        // and an audio track 1, track 1 is selected.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                mExtractor = extractor;
                mFormat = format;
                return;
            }
        }
        extractor.release();
        throw new IllegalArgumentException("no audio track in " + uri);
    }

    public void start() {
        // Ignored while mPlaying is true, even after stop, until the worker's finally block has
        // cleared the flag.
        if (mExtractor == null || mPlaying) {
            return;
        }
        mPlaying = true;
        mPaused = false;
        mStopped = false;
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                decodeAndPlay();
            }
        }, "AudioTrackPlayer-" + mType);
        mWorker.start();
    }

    public void pause() {
        mPaused = true;
        AudioTrack track = mAudioTrack;
        if (track != null) {
            track.pause();
        }
    }

    public void resume() {
        mPaused = false;
        AudioTrack track = mAudioTrack;
        if (track != null) {
            track.play();
        }
    }

    public void stop() {
        // Only raises a flag; the worker sees it at its next loop turn and tears everything down
        // itself.
        mStopped = true;
        mPaused = false;
    }

    public void release() {
        stop();
        // With no worker running, the extractor is freed here; otherwise the worker's finally
        // block frees it. releaseExtractor is synchronized so both paths can't free it twice.
        if (mWorker == null || !mPlaying) {
            releaseExtractor();
        }
    }

    public boolean isPlaying() {
        return mPlaying && !mPaused;
    }

    public void setVolome(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        AudioTrack track = mAudioTrack;
        if (track != null) {
            track.setStereoVolume(leftVolume, rightVolume);
        }
    }

    private void decodeAndPlay() {
        boolean completed = false;
        MediaCodec codec = null;
        try {
            int sampleRate = mFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = mFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            // Uses the smallest buffer the platform allows for this rate and channel layout.
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            mAudioTrack.setStereoVolume(mLeftVolume, mRightVolume);
            mAudioTrack.play();
            codec = MediaCodec.createDecoderByType(mFormat.getString(MediaFormat.KEY_MIME));
            codec.configure(mFormat, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (!mStopped) {
                if (mPaused) {
                    // While paused the worker idles in 50 ms sleeps, feeding nothing, so the track
                    // keeps its place.
                    Thread.sleep(50);
                    continue;
                }
                if (!inputDone) {
                    // Timeouts are in microseconds, so each dequeue waits at most 10 ms and the
                    // stop and pause flags are rechecked often.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        int size = mExtractor.readSampleData(buffer, 0);
                        // A negative size means the extractor has no more samples. An empty buffer
                        // flagged end-of-stream tells the codec to drain.
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, mExtractor.getSampleTime(), 0);
                            mExtractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    byte[] pcm = new byte[info.size];
                    buffer.get(pcm);
                    buffer.clear();
                    // In stream mode the write blocks until the track takes the PCM, so playback
                    // paces the loop.
                    mAudioTrack.write(pcm, 0, pcm.length);
                    codec.releaseOutputBuffer(out, false);
                    // Only an output buffer carrying end-of-stream counts as completion; stopping
                    // or failing leaves completed false.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        completed = true;
                        break;
                    }
                } else if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    int outRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int outChannels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    // If the decoder's real output differs from the file's header, the track is
                    // rebuilt. For example, a header of 44100 Hz mono with decoder output of 44100
                    // Hz stereo gets a new stereo track. The new track is created before the old
                    // one is stopped, and the stored volume is applied again.
                    if (outRate != sampleRate || outChannels != channels) {
                        sampleRate = outRate;
                        channels = outChannels;
                        channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                        AudioTrack old = mAudioTrack;
                        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
                        old.stop();
                        old.release();
                        mAudioTrack.setStereoVolume(mLeftVolume, mRightVolume);
                        // The new track starts only if the player is not paused; resume plays it
                        // later.
                        if (!mPaused) {
                            mAudioTrack.play();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // A file that can't be decoded plays nothing.
        } finally {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            // The field is cleared before the track is released, so later pause, resume or volume
            // calls see no track.
            AudioTrack track = mAudioTrack;
            mAudioTrack = null;
            if (track != null) {
                track.stop();
                track.release();
            }
            releaseExtractor();
            // Cleared only after everything is freed, so start can't run a new worker on resources
            // still being released.
            mPlaying = false;
            final boolean done = completed;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Both callbacks run on the main thread. Completion fires only when the file
                    // played to its end, while the release listener hears of every ending.
                    if (done && mCompletionListener != null) {
                        mCompletionListener.onComplete();
                    }
                    if (mReleaseListener != null) {
                        mReleaseListener.onRelease();
                    }
                }
            });
        }
    }

    private synchronized void releaseExtractor() {
        if (mExtractor != null) {
            mExtractor.release();
            mExtractor = null;
        }
    }
}
