package com.raltavex.sprite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;

import com.raltavex.common.AssetSoundLoader;
import com.raltavex.common.GameView;
import com.raltavex.common.SoundEffect;
import com.raltavex.mygirlmonika.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The whole state of one game: the screen being run, the player, the clock, the city, the
 * possessions and the mini-games' objects, with the loaders each screen calls in its Loading
 * phase. GameStateHandler, TouchController and SceneRenderer all read and write it directly.
 * Sizes are in view pixels: the design space is 1280 px wide and scale = view width / 1280.
 */
public class Game {

    /** SharedPreferences files: the saved game, and the settings that a new game keeps. */
    static final String SAVE_FILE = "game", SETTINGS_FILE = "settings";

    /**
     * City map, 8 columns by 7 rows, indexed [x][y]. TouchController sends the player home to
     * (0,6), (2,1), (7,5), (5,1) or (3,4) by residence, to the hospital at (6,1) and after a
     * street event to (4,6). A null entry is a park with no place to visit.
     */
    static final Location[][] CITY_MAP = {
            {Location.College, Location.Cafe, Location.Gym, Location.School, Location.Museum, Location.TV, Location.Dormitory},
            {Location.Restaurant, Location.FastFood, Location.Boutique, Location.Bridal, Location.HairSaloon, Location.Radio, null},
            {Location.DeptStore, Location.ApartmentCheap, null, Location.ElectronicCenter, Location.MovieStudio, null, Location.AdvertisingCompany},
            {Location.Property, null, Location.PublicAccounting, null, Location.HouseElite, null, Location.Clinic},
            {Location.CarShowroom, null, null, null, null, null, Location.PoliceStation},
            {null, Location.House, null, null, null, null, null},
            {null, Location.Hospital, null, null, null, null, null},
            {null, null, null, null, null, Location.ApartmentLux, null},
    };

    GameView view;
    Activity activity;
    Context context;
    String packageName;
    String versionName;
    Typeface typeface;
    /** One GameText per Language; headerPanel is the chosen one. */
    HashMap<Language, GameText> cache = new HashMap<Language, GameText>();
    /** Captions of the Title screen's three buttons: Indonesia, English, Hokkien. */
    String[] languageNames = {Language.Indonesia.name(), Language.English.name(), Language.Hokkien.name()};
    /** Minute hand of the clock: 360 degrees is one hour. */
    int minuteAngle;
    /** Days since the game began; day 0 is the first Monday, a week ends every 7th day, a month every 30th. */
    int dayCount;
    /** Name of the third dating candidate, the manager; the other two are named where the code compares them. */
    static final String[] BOY_NAMES = {"Evan", "Liam", "Ryan"};
    /** Picture of the story page shown, and the menu's background. */
    Bitmap storyImage, menuBackground;
    /** Pest-spawn tick counter of the kill-bug date. */
    int spawnTimer;

    Screen currentScreen = Screen.Title;
    Screen centerSprite;
    LoadPhase menuWidget = LoadPhase.Loading;
    Screen previousScreen = Screen.Home;
    Screen previousState = Screen.Home;
    Screen dayChangeNextScreen = Screen.Home;
    Screen weekendNextScreen = Screen.Home;
    Screen monthlyBillNextScreen = Screen.Home;
    int storyStep;
    MediaPlayer musicPlayer;
    GameText headerPanel;
    Language language = Language.English;
    String promoUrl;
    Rect facebookDest = new Rect();
    Rect twitterDest = new Rect();
    Rect blogDest = new Rect();
    float scale;
    int cashTotal;
    int cashDelta;
    int gameSpeed;
    int nightTimer;
    int eventTimer;
    int noiseLevel;
    int aiTimer;
    int moodLevel;
    int scaledSize84;
    int hungerLevel;
    int scaledSize117;
    int scaledSize133;
    int scaledSize167;
    int dirtLevel;
    int defaultSize;
    int cellWidth;
    int cellHeight;
    int stepWidth;
    int creativeTrait;
    int traitLogic;
    int leadershipTrait;
    int courageTrait;
    int charmingTrait;
    int cookingSkill;
    int sportSkill;
    int skillTeaching;
    int conditionMood;
    int conditionMeal;
    int conditionFresh;
    int conditionHealth;
    int conditionEndurance;
    int conditionAppeal;
    int conditionMoney;
    int conditionRelation;
    int interestRate;
    int loanCount;
    int creditScore;
    int level;
    int savedTraitCharming;
    int friendCount;
    int partnerScore;
    int cash;
    int petCount;
    int carCount;
    int currentCar;
    int gardenCount;
    int giftCount;
    int musicCount;
    int bookCount;
    int clothesCount;
    ArrayList<FloatingText> iconList;
    FloatingText floatingIcon;
    int questionNumber;
    int statBonus;
    Bitmap[] faceImages;
    int selectedFaceIndex;
    Difficulty currentDifficulty = Difficulty.Easy;
    int difficultyDivSalary;
    int difficultyTimesMeal;
    int difficultyMinusEndurance;
    int difficultyDivMood;
    int difficultyDivFresh;
    int difficultyTimesDrivingStress;
    boolean isDifficultyEasyWin;
    boolean isDifficultyEasyCasual;
    boolean isDifficultyEasyChallenging;
    boolean isDifficultyEasyExceptional;
    boolean isLockedMessageShown;
    Achievement currentTarget = Achievement.NONE;
    Icon[] dolls;
    boolean[] loveAllBoys;
    boolean isGameOver;
    boolean isHelpOn = true;
    int homeTutorialIdx;
    int mapTutorialIdx;
    int menuTutorialIdx;
    int newspaperTutorialIdx;
    int statTutorialIdx;
    boolean isPromoShown;
    boolean isBusy;
    int timeHourDegree;
    int taskTimeLimit;
    int restHours;
    boolean isSpinning;
    boolean isSparkling;
    int spinAngle;
    int spinCount;
    Flake[] sparkles;
    int billAmount;
    String billTitle;
    int lastSlot;
    HashMap<Residence,Offsets> animMap;
    int cursorRow;
    int cursorCol;
    int gridRows;
    int gridCols;
    int slotCount;
    int selectedSlot;
    int hoverSlot;
    int rentCost;
    int utilityCost;
    String rentText;
    String utilityText;
    String totalText;
    String titleText;
    String subtitleText;
    Residence house = Residence.Dormitory;
    Venue currentVenue = Venue.NONE;
    String venueMessage;
    Candidate job;
    MiniGame taskType = MiniGame.Jigsaw;
    Occupation currentJobTitle = Occupation.NONE;
    Location currentCompany;
    ArrayList<Candidate> logEntries;
    Candidate pendingOption;
    boolean isInterviewPassed;
    int jobProgress;
    boolean isWinTask;
    boolean isJobListOpen;
    HashMap<Career,Occupation2> departments;
    Occupation2 dialogBox;
    String artDesignText;
    String fashionText;
    String archaeologyText;
    String accountingText;
    String nursingText;
    String managementText;
    String collegeMessage = "";
    int newspaperPage;
    boolean isShopOpen;
    int carouselOffset;
    ShopCategory shopCategory = ShopCategory.UpperDresses;
    String shopMessage = "";
    Badge[] upperDressSlots;
    BitmapSprite[] lowerDressSlots;
    Sprite[][] bagSlots;
    OwnedSprite[][] footwearSlots;
    ActorSprite[][] hairstyleSlots;
    Button[][] accessorySlots;
    ArrayList<Badge> upperDressCatalog;
    ArrayList<BitmapSprite> lowerDressCatalog;
    ArrayList<Badge> weddingDressCatalog;
    ArrayList<Sprite> bagCatalog;
    ArrayList<OwnedSprite> footwearCatalog;
    ArrayList<ActorSprite> hairstyles;
    ArrayList<Button> allAccessories;
    HashMap<UpperClothes, Badge> ownedUpperDresses;
    HashMap<LowerClothes, BitmapSprite> ownedLowerDresses;
    HashMap<BagStyle, Sprite> ownedBags;
    HashMap<FootwearItem, OwnedSprite> ownedFootwear;
    Badge selectedUpperDress;
    BitmapSprite selectedLowerDress;
    Sprite selectedBag;
    OwnedSprite selectedFootwear;
    ActorSprite selectedHairstyle;
    Badge currentUpperDress;
    BitmapSprite currentLowerDress;
    Sprite currentBag;
    OwnedSprite currentFootwear;
    ActorSprite currentHairstyle;
    boolean hasWeddingDress;
    Button activeDialog;
    GiftType accessoryType = GiftType.lipstick;
    ArrayList<Button> itemList;
    ArrayList<Button> timedEvents;
    Backdrop[] cars;
    Backdrop ownedCar;
    int ownedCarIndex;
    int carIndex;
    String languageLabel;
    int tripProgress;
    int tripFrames;
    int tripLength;
    LabeledItem[][] cityGrid;
    Location currentLocation = Location.Dormitory;
    int currentLocationX;
    int currentLocationY;
    Location destination;
    int destinationX;
    int destinationY;
    int freshValue;
    int healthValue;
    LabeledItem selectedCell;
    boolean isConfirmingTravel;
    int winFrame;
    int winCount;
    boolean isSafeTrip;
    boolean isAnimating;
    String playerText = "";
    String partnerText = "";
    ImageSprite[] boys;
    int selectedBoyIndex;
    ImageSprite eventData;
    ImageSprite boyfriend;
    boolean hasMetRival;
    boolean isBrokenHeartEverHappen;
    boolean isProposalReady;
    boolean proposalAccepted;
    String proposalTitle;
    String proposalText;
    SpecialAction loveEventType = SpecialAction.killBug;
    Bitmap bigLove;
    Bitmap bigLoveBack;
    Rect boardRect = new Rect();
    Rect sunRect = new Rect();
    Rect moonRect = new Rect();
    Rect skyRect = new Rect();
    String introText;
    String outroText;
    String jobText;
    String houseText;
    String carText;
    String petText;
    String friendText;
    String statusTitle;
    String statusFirstLine;
    String statusSecondLine;
    String statusThirdLine;
    String statusFourthLine;
    int fadeAlpha;
    int fadeSpeed;
    int firstLineY;
    int secondLineY;
    int thirdLineY;
    int slideOffset;
    int footerY;
    RoseAnimation achievements;
    GiftAnimation dialogRenderer;
    RingAnimation hudRenderer;
    ChocolateAnimation buttonRenderer;
    Rect cellRect = new Rect();
    Rect highlightRect = new Rect();
    int blinkStep;
    int blinkCount;
    int pulseCount;
    Drop[] blockArray;
    boolean isShowingMenu;
    Spawner[] menuArray;
    Bitmap[] fotoBitmaps;
    Bitmap baseBitmap;
    SoundEffect facebookButton;
    SoundEffect moneyIcon;
    SoundEffect selectSound;
    SoundEffect punchSound;
    SoundEffect explodeSound;
    SoundEffect coinSound;
    SoundEffect flagIcon;
    SoundEffect musicIcon;
    SoundEffect ticketIcon;
    SoundEffect awSound1;
    SoundEffect awSound2;
    SoundEffect awSound3;
    SoundEffect awSound4;
    SoundEffect awSound5;
    SoundEffect bugsWaveSound;
    SoundEffect avidSound;
    SoundEffect cardMissSound;
    SoundEffect buzzSound;
    SoundEffect popSound;
    SoundEffect cardMatchSound;
    SoundEffect deadSound;
    SoundEffect escapeSound;
    SoundEffect flySound;
    SoundEffect fallSound;
    GamePhase taskPhase = GamePhase.Info;
    int difficultyLevel = 1;
    ThrowLevel janitorGame;
    CashierScene cashierGame;
    RestaurantView waitressGame;
    Operator[] operators;
    int[] scoreArray;
    float[] speedArray;
    String[] nameArray;
    Point[] touchPoints;
    Heading[] rowItems;
    int choiceIndex;
    String choiceText;
    int catchIndex;
    int catchTimer;
    boolean isCatchActive;
    boolean isCatchFalling;
    boolean isAnswered;
    int travelDistance;
    PlaceholderSprite[][] buttonGrid;
    int[] frameSequence;
    PlaceholderSprite leftButton;
    PlaceholderSprite rightButton;
    int cycleCounter;
    Bitmap jigsawImage;
    int jigsawLevel = 1;
    int gridCols2;
    int gridRows2;
    GridCell[][] tileGrid;
    int flashAlpha;
    int flashTimer;
    int soundVolume;
    int musicVolume;
    Cell[][] shopGrid;
    ArrayList<Sprite2> bugList;
    int eventDelay;
    int lightLevel;
    int animationIndex;
    int eventRate;
    int humidity;
    int bugCount;
    Bitmap[] growthFrames;
    Bitmap avidBitmap;
    Bitmap caterpilarBitmap;
    Bitmap weregBitmap;
    Bitmap ratBitmap;
    Bitmap snailArmorBitmap;
    Bitmap snailBitmap;
    ArrayList<Walker> eventQueue;
    ArrayList<GridCell2> lanes;
    ArrayList<Particle2> zoneList;
    int fallHeight;
    int deadCount;
    int deadLine;
    int eventLimit;
    int fallSpeed;
    int bugCounter;
    Bitmap[] frameImages;
    GameBoard loveAttackBoard;

    /**
     * Built before the view is laid out, so nothing here depends on its size. Each language gets
     * its own GameText; the sounds load in the background, so they are loaded here, early.
     */
    public Game(GameView view, Activity activity, Context context, String packageName, String versionName) {
        this.view = view;
        this.activity = activity;
        this.context = context;
        this.packageName = packageName;
        this.versionName = versionName;
        typeface = Typeface.DEFAULT;
        for (Language each : Language.values()) {
            cache.put(each, new GameText());
        }
        headerPanel = cache.get(language);

        iconList = new ArrayList<FloatingText>();
        itemList = new ArrayList<Button>();
        timedEvents = new ArrayList<Button>();
        lanes = new ArrayList<GridCell2>();
        zoneList = new ArrayList<Particle2>();
        eventQueue = new ArrayList<Walker>();
        bugList = new ArrayList<Sprite2>();
        logEntries = new ArrayList<Candidate>();
        upperDressCatalog = new ArrayList<Badge>();
        lowerDressCatalog = new ArrayList<BitmapSprite>();
        weddingDressCatalog = new ArrayList<Badge>();
        bagCatalog = new ArrayList<Sprite>();
        footwearCatalog = new ArrayList<OwnedSprite>();
        hairstyles = new ArrayList<ActorSprite>();
        allAccessories = new ArrayList<Button>();
        ownedUpperDresses = new HashMap<UpperClothes, Badge>();
        ownedLowerDresses = new HashMap<LowerClothes, BitmapSprite>();
        ownedBags = new HashMap<BagStyle, Sprite>();
        ownedFootwear = new HashMap<FootwearItem, OwnedSprite>();
        departments = new HashMap<Career, Occupation2>();
        animMap = new HashMap<Residence, Offsets>();

        dolls = new Icon[8];
        loveAllBoys = new boolean[12];
        buttonGrid = new PlaceholderSprite[6][5];
        shopGrid = new Cell[10][6];
        touchPoints = new Point[4];
        speedArray = new float[4];
        nameArray = new String[4];
        rowItems = new Heading[4];
        operators = new Operator[4];
        scoreArray = new int[5];
        menuArray = new Spawner[5];
        upperDressSlots = new Badge[3];
        lowerDressSlots = new BitmapSprite[3];
        accessorySlots = new Button[3][2];
        bagSlots = new Sprite[3][2];
        footwearSlots = new OwnedSprite[3][2];
        hairstyleSlots = new ActorSprite[3][2];
        cityGrid = new LabeledItem[8][7];
        boys = new ImageSprite[3];
        for (int i = 0; i < touchPoints.length; i++) {
            touchPoints[i] = new Point();
        }

        AssetSoundLoader loader = new AssetSoundLoader(activity);
        facebookButton = loader.loadSound("sounds/click.wav");
        moneyIcon = loader.loadSound("sounds/money.wav");
        selectSound = loader.loadSound("sounds/select.wav");
        punchSound = loader.loadSound("sounds/punch.wav");
        explodeSound = loader.loadSound("sounds/explode.wav");
        coinSound = loader.loadSound("sounds/coin.wav");
        flagIcon = loader.loadSound("sounds/flag.wav");
        musicIcon = loader.loadSound("sounds/music.wav");
        ticketIcon = loader.loadSound("sounds/ticket.wav");
        awSound1 = loader.loadSound("sounds/aw1.wav");
        awSound2 = loader.loadSound("sounds/aw2.wav");
        awSound3 = loader.loadSound("sounds/aw3.wav");
        awSound4 = loader.loadSound("sounds/aw4.wav");
        awSound5 = loader.loadSound("sounds/aw5.wav");
        bugsWaveSound = loader.loadSound("sounds/bugswave.wav");
        avidSound = loader.loadSound("sounds/avid.wav");
        cardMissSound = loader.loadSound("sounds/cardmiss.wav");
        buzzSound = loader.loadSound("sounds/buzz.wav");
        popSound = loader.loadSound("sounds/pop.wav");
        cardMatchSound = loader.loadSound("sounds/cardmatch.wav");
        deadSound = loader.loadSound("sounds/dead.wav");
        escapeSound = loader.loadSound("sounds/escape.wav");
        flySound = loader.loadSound("sounds/fly.wav");
        fallSound = loader.loadSound("sounds/fall.wav");
    }

    /**
     * Sets scale and the layout sizes every screen copies, from the view's width: each is its
     * design value at 1280 px times scale. At a 1280 x 720 view normal text is 50 px and the
     * Title buttons stand 100 px apart. The Face screen calls this again as a new game begins, so
     * it also starts the new game's progress and loads the faces to pick from.
     */
    public void loadLayout() {
        scale = view.getWidth() / 1280f;
        cashTotal = (int) (8 * scale);
        cashDelta = (int) (17 * scale);
        gameSpeed = (int) (25 * scale);
        nightTimer = (int) (33 * scale);
        eventTimer = (int) (42 * scale);
        noiseLevel = (int) (50 * scale);
        aiTimer = (int) (58 * scale);
        moodLevel = (int) (67 * scale);
        scaledSize84 = (int) (84 * scale);
        hungerLevel = (int) (100 * scale);
        scaledSize117 = (int) (117 * scale);
        scaledSize133 = (int) (133 * scale);
        scaledSize167 = (int) (167 * scale);
        dirtLevel = (int) (200 * scale);
        defaultSize = (int) (67 * scale);
        stepWidth = (int) (115 * scale);
        cellWidth = view.getWidth() / cityGrid.length;
        cellHeight = view.getHeight() / cityGrid[0].length;
        startNewProgress();
    }

    /**
     * Clears the progress of a game and keeps the achievements (dolls, loveAllBoys, the difficulty
     * wins), the settings, and the difficulty just chosen with its six multipliers.
     */
    private void startNewProgress() {
        isGameOver = false;
        creativeTrait = traitLogic = leadershipTrait = courageTrait = 0;
        charmingTrait = cookingSkill = sportSkill = skillTeaching = 0;
        conditionMood = conditionMeal = conditionFresh = conditionHealth = conditionEndurance = 100;
        conditionAppeal = 0;
        conditionMoney = 100;
        conditionRelation = 0;
        timeHourDegree = 8;
        minuteAngle = 0;
        dayCount = 0;
        currentLocation = Location.Dormitory;
        currentLocationX = 0;
        currentLocationY = 6;
        house = Residence.Dormitory;
        previousScreen = Screen.Home;
        currentVenue = Venue.NONE;
        job = null;
        currentJobTitle = Occupation.NONE;
        currentCompany = null;
        jobProgress = 0;
        departments.clear();
        dialogBox = null;
        difficultyLevel = 1;
        jigsawLevel = 1;
        ownedCarIndex = 0;
        ownedCar = null;
        ownedUpperDresses.clear();
        ownedLowerDresses.clear();
        ownedBags.clear();
        ownedFootwear.clear();
        currentUpperDress = null;
        currentLowerDress = null;
        currentBag = null;
        currentFootwear = null;
        currentHairstyle = null;
        itemList.clear();
        hasWeddingDress = false;
        isProposalReady = false;
        storyStep = 0;
        currentTarget = Achievement.GotJob;
        boyfriend = null;
        boys = new ImageSprite[3];
        copyCharacterData();
        hasMetRival = false;
        isBrokenHeartEverHappen = false;
        selectedFaceIndex = 0;
        faceImages = new Bitmap[] {
                BitmapFactory.decodeResource(view.getResources(), R.drawable.face1),
                BitmapFactory.decodeResource(view.getResources(), R.drawable.face2),
                BitmapFactory.decodeResource(view.getResources(), R.drawable.face3)};
    }

    /**
     * Brings back the saved game and the settings. The game always starts on Title; Continue on
     * the menu returns to the screen the game was saved on (previousScreen). With nothing saved
     * the menu offers only a new game. It ends with backupStats, so restored values queue no
     * change icons.
     */
    public void loadState() {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
        isHelpOn = settings.getBoolean("isHelpOn", true);
        SharedPreferences saved = context.getSharedPreferences(SAVE_FILE, Context.MODE_PRIVATE);
        for (int i = 0; i < dolls.length; i++) {
            dolls[i] = new Icon(this, R.drawable.doll);
            dolls[i].unlocked = saved.getBoolean("doll" + i, false);
        }
        for (int i = 0; i < loveAllBoys.length; i++) {
            loveAllBoys[i] = saved.getBoolean("loveAllBoys" + i, false);
        }
        isDifficultyEasyWin = saved.getBoolean("isDifficultyEasyWin", false);
        isDifficultyEasyCasual = saved.getBoolean("isDifficultyEasyCasual", false);
        isDifficultyEasyChallenging = saved.getBoolean("isDifficultyEasyChallenging", false);
        isDifficultyEasyExceptional = saved.getBoolean("isDifficultyEasyExceptional", false);
        if (!saved.contains("screen")) {
            isGameOver = true;
        } else {
            restore(saved);
        }
        currentScreen = Screen.Title;
        backupStats();
    }

    /**
     * Keeps everything a restart must bring back. Enums are kept by name. It runs on both threads
     * and on every StatEdit tap, so it writes with apply(), which does not wait for the disk.
     */
    public void saveGame() {
        SharedPreferences.Editor e = context.getSharedPreferences(SAVE_FILE, Context.MODE_PRIVATE).edit();
        e.putString("screen", currentScreen.name());
        e.putInt("selectedFaceIndex", selectedFaceIndex);
        int[] stats = {creativeTrait, traitLogic, leadershipTrait, courageTrait, charmingTrait, cookingSkill,
                sportSkill, skillTeaching, conditionMood, conditionMeal, conditionFresh, conditionHealth,
                conditionEndurance, conditionAppeal, conditionMoney, conditionRelation};
        for (int i = 0; i < stats.length; i++) {
            e.putInt("stat" + i, stats[i]);
        }
        e.putInt("timeHourDegree", timeHourDegree);
        e.putInt("minuteAngle", minuteAngle);
        e.putInt("dayCount", dayCount);
        e.putString("currentLocation", currentLocation == null ? null : currentLocation.name());
        e.putInt("currentLocationX", currentLocationX);
        e.putInt("currentLocationY", currentLocationY);
        e.putString("house", house.name());
        e.putString("currentVenue", currentVenue.name());
        e.putString("currentJobTitle", currentJobTitle.name());
        e.putString("currentCompany", currentCompany == null ? null : currentCompany.name());
        e.putBoolean("hasJob", job != null);
        if (job != null) {
            e.putString("jobCompany", job.companyName);
            e.putInt("jobSalary", job.salary);
            e.putString("jobTask", job.task.name());
        }
        e.putInt("jobProgress", jobProgress);
        for (Career career : departments.keySet()) {
            Occupation2 course = departments.get(career);
            e.putBoolean(career.name() + ".isSelected", course.isSelected);
            e.putBoolean(career.name() + ".isUnlocked", course.isUnlocked);
            e.putInt(career.name() + ".level", course.level);
            e.putInt(career.name() + ".amount", course.amount);
        }
        e.putInt("difficultyLevel", difficultyLevel);
        e.putInt("jigsawLevel", jigsawLevel);
        e.putInt("ownedCarIndex", ownedCarIndex);
        e.putBoolean("hasWeddingDress", hasWeddingDress);
        e.putBoolean("isProposalReady", isProposalReady);
        e.putInt("storyStep", storyStep);
        e.putString("currentTarget", currentTarget.name());
        e.putInt("boyfriend", indexOfBoy(boyfriend));
        for (int i = 0; i < boys.length; i++) {
            if (boys[i] != null) {
                e.putInt("boy" + i + ".love", boys[i].love);
                e.putInt("boy" + i + ".rivalry", boys[i].rivalry);
            }
        }
        e.putBoolean("hasMetRival", hasMetRival);
        e.putBoolean("isBrokenHeartEverHappen", isBrokenHeartEverHappen);
        e.putString("currentDifficulty", currentDifficulty.name());
        e.putInt("difficultyDivSalary", difficultyDivSalary);
        e.putInt("difficultyTimesMeal", difficultyTimesMeal);
        e.putInt("difficultyMinusEndurance", difficultyMinusEndurance);
        e.putInt("difficultyDivMood", difficultyDivMood);
        e.putInt("difficultyDivFresh", difficultyDivFresh);
        e.putInt("difficultyTimesDrivingStress", difficultyTimesDrivingStress);
        e.putBoolean("isGameOver", isGameOver);
        e.putString("language", language.name());
        for (int i = 0; i < dolls.length; i++) {
            e.putBoolean("doll" + i, dolls[i] != null && dolls[i].unlocked);
        }
        for (int i = 0; i < loveAllBoys.length; i++) {
            e.putBoolean("loveAllBoys" + i, loveAllBoys[i]);
        }
        e.putBoolean("isDifficultyEasyWin", isDifficultyEasyWin);
        e.putBoolean("isDifficultyEasyCasual", isDifficultyEasyCasual);
        e.putBoolean("isDifficultyEasyChallenging", isDifficultyEasyChallenging);
        e.putBoolean("isDifficultyEasyExceptional", isDifficultyEasyExceptional);
        e.apply();
    }

    private int indexOfBoy(ImageSprite boy) {
        for (int i = 0; i < boys.length; i++) {
            if (boy != null && boys[i] == boy) return i;
        }
        return -1;
    }

    /** The other half of saveGame. */
    private void restore(SharedPreferences saved) {
        previousScreen = Screen.valueOf(saved.getString("screen", Screen.Home.name()));
        selectedFaceIndex = saved.getInt("selectedFaceIndex", 0);
        creativeTrait = saved.getInt("stat0", 0);
        traitLogic = saved.getInt("stat1", 0);
        leadershipTrait = saved.getInt("stat2", 0);
        courageTrait = saved.getInt("stat3", 0);
        charmingTrait = saved.getInt("stat4", 0);
        cookingSkill = saved.getInt("stat5", 0);
        sportSkill = saved.getInt("stat6", 0);
        skillTeaching = saved.getInt("stat7", 0);
        conditionMood = saved.getInt("stat8", 100);
        conditionMeal = saved.getInt("stat9", 100);
        conditionFresh = saved.getInt("stat10", 100);
        conditionHealth = saved.getInt("stat11", 100);
        conditionEndurance = saved.getInt("stat12", 100);
        conditionAppeal = saved.getInt("stat13", 0);
        conditionMoney = saved.getInt("stat14", 0);
        conditionRelation = saved.getInt("stat15", 0);
        timeHourDegree = saved.getInt("timeHourDegree", 8);
        minuteAngle = saved.getInt("minuteAngle", 0);
        dayCount = saved.getInt("dayCount", 0);
        String place = saved.getString("currentLocation", null);
        currentLocation = place == null ? null : Location.valueOf(place);
        currentLocationX = saved.getInt("currentLocationX", 0);
        currentLocationY = saved.getInt("currentLocationY", 6);
        house = Residence.valueOf(saved.getString("house", Residence.Dormitory.name()));
        currentVenue = Venue.valueOf(saved.getString("currentVenue", Venue.NONE.name()));
        currentJobTitle = Occupation.valueOf(saved.getString("currentJobTitle", Occupation.NONE.name()));
        String company = saved.getString("currentCompany", null);
        currentCompany = company == null ? null : Location.valueOf(company);
        initLocations();
        if (saved.getBoolean("hasJob", false)) {
            job = new Candidate();
            job.companyName = saved.getString("jobCompany", "");
            job.salary = saved.getInt("jobSalary", 1);
            job.title = currentJobTitle;
            job.task = MiniGame.valueOf(saved.getString("jobTask", MiniGame.Jigsaw.name()));
            job.site = cellOf(currentCompany);
        }
        jobProgress = saved.getInt("jobProgress", 0);
        loadJigsawImage();
        for (Career career : departments.keySet()) {
            Occupation2 course = departments.get(career);
            course.isSelected = saved.getBoolean(career.name() + ".isSelected", false);
            course.isUnlocked = saved.getBoolean(career.name() + ".isUnlocked", false);
            course.level = saved.getInt(career.name() + ".level", 0);
            course.amount = saved.getInt(career.name() + ".amount", 0);
        }
        difficultyLevel = saved.getInt("difficultyLevel", 1);
        jigsawLevel = saved.getInt("jigsawLevel", 1);
        ownedCarIndex = saved.getInt("ownedCarIndex", 0);
        hasWeddingDress = saved.getBoolean("hasWeddingDress", false);
        isProposalReady = saved.getBoolean("isProposalReady", false);
        storyStep = saved.getInt("storyStep", 0);
        currentTarget = Achievement.valueOf(saved.getString("currentTarget", Achievement.GotJob.name()));
        copyCharacterData();
        for (int i = 0; i < boys.length; i++) {
            boys[i].love = saved.getInt("boy" + i + ".love", 0);
            boys[i].rivalry = saved.getInt("boy" + i + ".rivalry", 0);
        }
        int boyfriendIndex = saved.getInt("boyfriend", -1);
        boyfriend = boyfriendIndex < 0 ? null : boys[boyfriendIndex];
        hasMetRival = saved.getBoolean("hasMetRival", false);
        isBrokenHeartEverHappen = saved.getBoolean("isBrokenHeartEverHappen", false);
        currentDifficulty = Difficulty.valueOf(saved.getString("currentDifficulty", Difficulty.Easy.name()));
        difficultyDivSalary = saved.getInt("difficultyDivSalary", 1);
        difficultyTimesMeal = saved.getInt("difficultyTimesMeal", 1);
        difficultyMinusEndurance = saved.getInt("difficultyMinusEndurance", 1);
        difficultyDivMood = saved.getInt("difficultyDivMood", 1);
        difficultyDivFresh = saved.getInt("difficultyDivFresh", 1);
        difficultyTimesDrivingStress = saved.getInt("difficultyTimesDrivingStress", 1);
        isGameOver = saved.getBoolean("isGameOver", false);
        language = Language.valueOf(saved.getString("language", Language.English.name()));
        headerPanel = cache.get(language);
    }

    /** Keeps the help setting apart from the game, so a new game leaves it as it is. */
    public void saveSettings() {
        context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean("isHelpOn", isHelpOn).apply();
    }

    /**
     * Stops the music when the surface goes away. It runs on the UI thread, so it takes the same
     * lock as the game loop, which may be creating a player at that moment.
     */
    public void releaseMusic() {
        synchronized (view.getHolder()) {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }
        }
    }

    /** Copies each live stat into its shadow, so only later changes queue an icon. */
    public void backupStats() {
        interestRate = creativeTrait;
        loanCount = traitLogic;
        creditScore = leadershipTrait;
        level = courageTrait;
        savedTraitCharming = charmingTrait;
        friendCount = cookingSkill;
        partnerScore = sportSkill;
        cash = skillTeaching;
        petCount = conditionMood;
        carCount = conditionMeal;
        currentCar = conditionFresh;
        gardenCount = conditionHealth;
        giftCount = conditionAppeal;
        musicCount = conditionMoney;
        bookCount = conditionRelation;
        clothesCount = conditionEndurance;
    }

    /**
     * Title and DifficultySelect: the pulsing rectangle round the first button, and the blocks
     * rising behind it (Drop respawns only while the menu shows).
     */
    public void initTitle() {
        int centerX = view.getWidth() / 2, centerY = view.getHeight() / 2;
        cellRect.set(centerX - (int) (300 * scale), centerY - noiseLevel - (int) (20 * scale),
                centerX + (int) (300 * scale), centerY + hungerLevel + hungerLevel + (int) (30 * scale));
        highlightRect.set(cellRect);
        isShowingMenu = true;
        Bitmap block = BitmapFactory.decodeResource(view.getResources(), R.drawable.title_block);
        blockArray = new Drop[12];
        for (int i = 0; i < blockArray.length; i++) {
            blockArray[i] = new Drop(block, i * view.getWidth() / blockArray.length, this);
        }
    }

    /**
     * Runs on every screen change while a network is active. The music of the screen left stops
     * here, before the next screen creates its own player.
     */
    public void updateOnlineContent() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /** The city map's cells, each holding its Location (null for a park). */
    public void initLocations() {
        for (int x = 0; x < cityGrid.length; x++) {
            for (int y = 0; y < cityGrid[x].length; y++) {
                if (cityGrid[x][y] == null) {
                    cityGrid[x][y] = new LabeledItem();
                }
                cityGrid[x][y].location = CITY_MAP[x][y];
                cityGrid[x][y].label = CITY_MAP[x][y] == null ? "" : CITY_MAP[x][y].name();
                cityGrid[x][y].enabled = CITY_MAP[x][y] != null;
            }
        }
    }

    LabeledItem cellOf(Location place) {
        for (int x = 0; x < cityGrid.length; x++) {
            for (int y = 0; y < cityGrid[x].length; y++) {
                if (cityGrid[x][y].location == place) return cityGrid[x][y];
            }
        }
        return null;
    }

    /**
     * The job vacancies of the day: one for each place that hires, with its entry job title, its
     * task and a salary per hour drawn afresh, lower on a harder difficulty (difficultyDivSalary).
     */
    public void populateVenues() {
        Object[][] openings = {
                {Location.Hospital, Occupation.AssistantNurse, MiniGame.Memory, "City Hospital"},
                {Location.Gym, Occupation.AerobicInstructor, MiniGame.CatchAnswer, "Fit Gym"},
                {Location.Cafe, Occupation.Waitress, MiniGame.Waitress, "Corner Cafe"},
                {Location.Restaurant, Occupation.AssistantChef, MiniGame.Waitress, "Grand Restaurant"},
                {Location.FastFood, Occupation.Waitress, MiniGame.Waitress, "Burger Shop"},
                {Location.HairSaloon, Occupation.AssistantStylist, MiniGame.Jigsaw, "Hair Saloon"},
                {Location.Museum, Occupation.AssistantArchaeolog, MiniGame.Jigsaw, "City Museum"},
                {Location.PoliceStation, Occupation.Officer, MiniGame.CatchAnswer, "Police Station"},
                {Location.AdvertisingCompany, Occupation.JuniorWebDesigner, MiniGame.Jigsaw, "Ad Company"},
                {Location.School, Occupation.AssistantKindergartenTeacher, MiniGame.CatchAnswer, "Kindergarten"},
                {Location.PublicAccounting, Occupation.AssistantAuditor, MiniGame.CatchAnswer, "Public Accounting"},
                {Location.MovieStudio, Occupation.MarketingStaff, MiniGame.Memory, "Movie Studio"},
                {Location.TV, Occupation.MarketingStaff, MiniGame.Memory, "TV Station"},
                {Location.Radio, Occupation.MarketingStaff, MiniGame.Memory, "Radio Station"},
                {Location.DeptStore, Occupation.Cashier, MiniGame.Cashier, "Department Store"},
                {Location.ElectronicCenter, Occupation.Cashier, MiniGame.Cashier, "Electronic Center"},
                {Location.Boutique, Occupation.AssistantTailor, MiniGame.Jigsaw, "Boutique"},
                {Location.Bridal, Occupation.AssistantFashionDesigner, MiniGame.Jigsaw, "Bridal"},
                {Location.CarShowroom, Occupation.SalesPromotionGirl, MiniGame.Memory, "Car Showroom"},
                {Location.Property, Occupation.Janitor, MiniGame.Janitor, "Property Agent"},
        };
        java.util.Random random = new java.util.Random();
        int divider = Math.max(1, difficultyDivSalary);
        logEntries.clear();
        for (Object[] opening : openings) {
            Candidate vacancy = new Candidate();
            vacancy.site = cellOf((Location) opening[0]);
            vacancy.title = (Occupation) opening[1];
            vacancy.task = (MiniGame) opening[2];
            vacancy.companyName = (String) opening[3];
            vacancy.salary = Math.max(1, (10 + random.nextInt(11)) / divider);
            logEntries.add(vacancy);
        }
    }

    /**
     * The three dating candidates: name, occupation and the two rows of their wish, from the
     * chosen language's texts. Love and rivalry already won are kept.
     */
    public void copyCharacterData() {
        GameText text = headerPanel;
        String[][] rows = {
                {text.datingCandidateComputer, text.datingCandidateLine1, text.datingCandidateLine2},
                {text.datingCandidateSportTeacher, text.datingCandidateLine3, text.datingCandidateLine4},
                {text.datingCandidateManager, text.datingCandidateLine5, text.datingCandidateLine6}};
        int[] pictures = {R.drawable.boy1, R.drawable.boy2, R.drawable.boy3};
        for (int i = 0; i < boys.length; i++) {
            ImageSprite boy = new ImageSprite(BOY_NAMES[i], rows[i][0], rows[i][1], rows[i][2], this, pictures[i]);
            if (boys[i] != null) {
                boy.love = boys[i].love;
                boy.rivalry = boys[i].rivalry;
                if (boyfriend == boys[i]) boyfriend = boy;
            }
            boys[i] = boy;
        }
    }

    /**
     * Dresses the player's character: the chosen face and every worn item get their bitmaps, so
     * Home can draw her as she is.
     */
    public void applyDollBodyParts() {
        if (currentUpperDress != null) currentUpperDress.loadBitmap();
        if (currentLowerDress != null) currentLowerDress.load();
        if (currentBag != null) currentBag.loadBitmap();
        if (currentFootwear != null) currentFootwear.loadBitmap();
        if (currentHairstyle != null) currentHairstyle.loadBitmap();
    }

    /**
     * The six majors of the College, each with its tuition, and the picture the jigsaw class cuts
     * into tiles.
     */
    public void loadJigsawImage() {
        int tuition = 100;
        for (Career career : Career.values()) {
            if (career == Career.NONE) continue;
            if (!departments.containsKey(career)) {
                Occupation2 course = new Occupation2();
                course.career = career;
                course.count = tuition;
                departments.put(career, course);
            }
            tuition += 50;
        }
        jigsawImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.keramik1);
    }

    /** Icons of the sixteen attributes, in Attribute order. */
    static final int[] ATTRIBUTE_ICONS = {R.drawable.icon_trait_creative, R.drawable.icon_trait_logic,
            R.drawable.icon_trait_leadership, R.drawable.icon_trait_courage, R.drawable.icon_trait_charming,
            R.drawable.icon_skill_cooking, R.drawable.icon_skill_sport, R.drawable.icon_skill_teaching,
            R.drawable.icon_condition_mood, R.drawable.icon_condition_meal, R.drawable.icon_condition_fresh,
            R.drawable.icon_condition_health, R.drawable.icon_condition_endurance, R.drawable.icon_condition_appeal,
            R.drawable.icon_condition_money, R.drawable.icon_condition_relation};

    /**
     * Queues the signed change of one attribute with that attribute's icon. Each queued icon gets
     * its own bitmap, since FloatingText.release() recycles it.
     */
    public void addAttributeIcon(Attribute attribute, int delta) {
        Bitmap icon = BitmapFactory.decodeResource(view.getResources(), ATTRIBUTE_ICONS[attribute.ordinal()]);
        iconList.add(new FloatingText(icon, delta, view, delta < 0 ? Color.RED : Color.GREEN));
    }

    public void addMinigameAt(SpecialAction type) {
    }

    public void advanceAngle(int degrees) {
    }

    public void advanceDays(int days) {
    }

    public void advanceHours(int hours) {
    }

    public void advanceMonths(int months) {
    }

    public void applyMode(Backdrop car) {
    }

    public void filterAccessories() {
    }

    /**
     * The eight achievement dolls, in the order of their titles: be manager, love all boys, the
     * money, graduate all, personality max, love rescue, win high math, buy house.
     */
    public void initDressingView() {
        String[] titles = {headerPanel.cheatBeManager, headerPanel.cheatLoveAllBoys, headerPanel.cheatMoneyLabel,
                headerPanel.cheatGraduateAll, headerPanel.cheatPersonalityMax, headerPanel.cheatLoveRescue,
                headerPanel.cheatWinHighMath, headerPanel.cheatBuyHouse};
        for (int i = 0; i < dolls.length; i++) {
            dolls[i].title = titles[i];
            dolls[i].recycle();
            dolls[i].loadBitmap();
        }
    }

    public void initHousingStats() {
    }

    /** The questions start from nothing: the eight traits and skills are zeroed. */
    public void initRestScene() {
        creativeTrait = traitLogic = leadershipTrait = courageTrait = 0;
        charmingTrait = cookingSkill = sportSkill = skillTeaching = 0;
    }

    public void initRoomView() {
    }

    public void initTaskScreen() {
    }

    public void loadAskForMarriedImages() {
    }

    public void loadAskNewGameImages() {
    }

    public void loadBags() {
    }

    public void loadBill() {
    }

    public void loadBoutiqueBags() {
    }

    public void loadBoutiqueDresses() {
    }

    public void loadBoutiqueFootwear() {
    }

    public void loadBoutiqueFrames() {
    }

    public void loadBridalFrames() {
    }

    public void loadCafeFrames() {
    }

    public void loadCarShowroom() {
    }

    public void loadCheatingImages() {
    }

    public void loadFallenIll() {
    }

    public void loadFootwearImages() {
    }

    public void loadFotoImage() {
    }

    public void loadGeneralFrames() {
    }

    /** The menu's background picture. */
    public void loadGeneralImages() {
        if (menuBackground == null) {
            menuBackground = BitmapFactory.decodeResource(view.getResources(), R.drawable.menu_background);
        }
    }

    /** StatEdit: five bonus points to spend, and its three tutorial pages from the first. */
    public void loadGeneralScreen() {
        statBonus = 5;
        statTutorialIdx = 0;
    }

    public void loadGotoSelectImages() {
    }

    public void loadGymFrames() {
    }

    public void loadHairSaloonFrames() {
    }

    public void loadHairstyles() {
    }

    public void loadHeartAndRival() {
    }

    public void loadHomeScreen() {
    }

    public void loadLoseGame() {
    }

    public void loadMapImages() {
    }

    public void loadMoodScene() {
    }

    public void loadNewspaperFrames() {
    }

    public void loadOwnedBags() {
    }

    public void loadOwnedDresses() {
    }

    public void loadOwnedFootwear() {
    }

    public void loadPrepareImages(SpecialAction type) {
    }

    /** The questions open on their intro page, which is any number outside 1 to 9. */
    public void loadQuestionImages() {
        questionNumber = 0;
    }

    public void loadRestEventImages() {
    }

    public void loadShockFrames() {
    }

    public void loadStore() {
    }

    /** The picture of a story page: home for the prologue (pages 1 to 7), the city after. */
    public void loadStory(int step) {
        if (storyImage != null) storyImage.recycle();
        storyImage = BitmapFactory.decodeResource(view.getResources(), step <= 7 ? R.drawable.story_home : R.drawable.story_city);
    }

    public void loadStory06() {
    }

    public void loadTextures() {
    }

    public void loadTrafficImages() {
    }

    public void loadWeddingDresses() {
    }

    public void loadWeekendEvent() {
    }

    public void loadWeekendImages() {
    }

    public void loadWinGame() {
    }

    public void loadWinScreen() {
    }

    public void loadWorkScene() {
    }

    public void passHours(int hours) {
    }

    public void passMinutes(int minutes) {
    }

    public void refillBagGrid() {
    }

    public void refillBridalSlots() {
    }

    public void refillDressSlots() {
    }

    public void refillFootwearGrid() {
    }

    public void refillHairStyles() {
    }

    public void refillLowerSlots() {
    }

    public void refreshAccessorySlots() {
    }

    public void swapTiles(int col1, int row1, int col2, int row2) {
    }

    public void updateBoardSetupState() {
    }

    public void updateBoutique() {
    }

    public void updateMemoryIntro() {
    }

    public void updateSelectedCell() {
    }

    public void updateStats() {
    }

    public void updateStatsFromTea() {
    }

    public void updateStatsView() {
    }

    public boolean hasItem(String name) {
        for (Button item : itemList) {
            if (item.label.equals(name)) return true;
        }
        return false;
    }
}
