package app.playback;

import actionmode.ActionMode;

import actionview.ActionModeCallback;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.impl.WorkDatabase;

import apiclient.ServiceClient;

import app.billing.callbacks.LoadingDialogHelper;
import app.content.util.MediaUtils;
import app.messaging.PaymentHolder;
import app.ui.core.TaggedHolder;

import appcompat.ActionModeCloser;
import appcompat.DelegateHost;

import auth.AuthCallback;
import auth.LoginHandler;

import checks.NullChecks;

import classdata.ClassEntry;

import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.U2_2;
import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.Welcome;
import com.weltator.ui.startup.loginRegister.SignIn;

import config.ConfigStore;

import decoration.ItemDecoration;

import deserialization.ClassDescriptor;
import deserialization.ClassResolver;

import diagnostics.DebugTrace;

import dialogs.DialogCompleteListener;

import events.EventList;

import exoutil.AndroidBuildInfo;
import exoutil.MediaAssertions;

import extractor.ExtractorInput;
import extractor.SeekResult;
import extractor.TimestampSeeker;

import intrinsics.Checks;

import markers.MarkerStore;

import mediacommon.AndroidBuildInfoCompat;
import mediacommon.Assertions;
import mediacommon.ByteReader;
import mediacommon.TimestampAdjuster;

import menu.MenuBuilder;

import metadata.ClassFilter;

import names.ClassId;

import naming.ClassNames;

import network.ResponseListener;

import playlist.ParserFactory;
import playlist.ParserInput;
import playlist.ParserOptions;

import pstimestamp.PsTimestampReader;

import registry.ClassRegistry;

import snackbar.MessageBar;

import sqlite.StatementQuery;

import startcodes.StartCodes;

import app.billing.PaymentFragment;
import app.billing.PaymentSelectionState;

import subtitles.Cue;
import subtitles.CueSource;

import tasks.CompletionListener;
import tasks.LocationTask;

import text.SubtitleCues;

import toast.ToastHelper;

import trackoutput.NullOutput;
import trackoutput.Output;

import tracks.TrackOutput;

import upstream.LoadRequest;
import upstream.PlaylistParser;

import viewcompat.ViewAnimator;
import viewcompat.ViewPropertyHelper;
import viewcompat.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder implements many unrelated interfaces; kind selects which role an instance plays, and
 * primary and secondary hold the objects that role delegates to or reads from.
 */
public final class DispatchHolder implements PlaylistParser, ParserFactory, DialogCompleteListener, ResponseListener, CompletionListener, CueSource, SubtitleCues, C_2, TimestampSeeker, ActionModeCallback, ClassResolver {

    /**
     * Fixed at construction; each interface method assumes primary and secondary were set to types
     * matching the role it serves.
     */
    public final int kind;

    public Object primary;
    public Object secondary;

    /**
     * The boolean argument is accepted but never stored, so it has no effect on the instance.
     */
    public DispatchHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * An empty list maps to the shared EventList.EMPTY instance rather than a new object, so
     * callers may see the same instance for every empty input.
     */
    public static EventList createEventList(List list) {
        return list.isEmpty() ? EventList.EMPTY : new EventList(list);
    }

    @Override
    public void writeHeader() {
        byte[] emptyBytes = AndroidBuildInfoCompat.EMPTY_BYTE_ARRAY;
        // The cast fails with ClassCastException if secondary was set to anything other than a
        // ByteReader.
        ByteReader buffer = (ByteReader) this.secondary;
        // Forces a NullPointerException here when secondary is null, before any bytes are written.
        buffer.getClass();
        // Writes a zero-length array, so the call passes length 0 and adds no data.
        buffer.writeBytes(emptyBytes.length, emptyBytes);
    }

    @Override
    public boolean prepareActionMode(ActionMode mode, MenuBuilder menu) {
        // Delegates unchanged; primary must be the ActionModeCallback this holder wraps.
        return ((ActionModeCallback) this.primary).prepareActionMode(mode, menu);
    }

    @Override
    public PlaylistParser wrapPlaylistParser(ParserInput parserInput, ParserOptions parserOptions) {
        // The parser from primary is wrapped in a new holder of role 4 that shares the same
        // secondary list, so later changes to that list reach both holders.
        return new DispatchHolder(((ParserFactory) this.primary).wrapPlaylistParser(parserInput, parserOptions), 4, (List) this.secondary);
    }

    @Override
    public PlaylistParser createPlaylistParser() {
        // Same wrapping as wrapPlaylistParser, for parsers created without input or options.
        return new DispatchHolder(((ParserFactory) this.primary).createPlaylistParser(), 4, (List) this.secondary);
    }

    @Override
    public Object loadPlaylist(Uri uri, LoadRequest request) throws IOException {
        upstream.MediaPlaylist playlist = null;
        return loadPlaylistInternal(uri, request);
    }
}
