package com.raltavex.sprite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;

import com.raltavex.common.AssetSoundLoader;
import com.raltavex.common.GameUtils;
import com.raltavex.common.GameView;
import com.raltavex.common.SoundEffect;
import com.raltavex.mygirlmonika.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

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
     * street event to (4,6). A null entry is filled from STREET_PLACES by initLocations.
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

    /** Everyday places that have branches across the city. */
    static final Location[] STREET_PLACES = {Location.Cafe, Location.FastFood, Location.Gym, Location.DeptStore,
            Location.Restaurant, Location.Clinic, Location.Boutique};

    GameView view;
    Activity activity;
    Context context;
    String packageName;
    String versionName;
    Typeface typeface;
    /** One GameText per Language; strings is the chosen one. */
    HashMap<Language, GameText> stringsByLanguage = new HashMap<Language, GameText>();
    /** Captions of the Title screen's three buttons: Indonesia, English, Hokkien. */
    String[] languageNames = {Language.Indonesia.name(), Language.English.name(), Language.Hokkien.name()};
    /** Minute hand of the clock: 360 degrees is one hour. */
    int minuteAngle;
    /** Days since the game began; day 0 is the first Monday, a week ends every 7th day, a month every 30th. */
    int dayCount;
    /** Name of the third dating candidate, the manager; the other two are named where the code compares them. */
    static final String[] BOY_NAMES = {"Evan", "Liam", "Ryan"};
    /** Picture of the story page shown, the menu's background, and the picture of the screen shown. */
    Bitmap storyImage, menuBackground, screenImage;
    /** The player's body, drawn under her face and the worn items. */
    Bitmap bodyImage;
    /** Day, week, month and illness events waiting for the next screen change. */
    ArrayList<Screen> pendingEvents = new ArrayList<Screen>();
    /** Days passed since the last EventChangeDay, each of which counts for the accessories. */
    int pendingDays;
    /** Every accessory on sale; allAccessories holds those of accessoryType. */
    ArrayList<Button> accessoryCatalog = new ArrayList<Button>();
    /** Pest-spawn tick counter of the kill-bug date. */
    int spawnTimer;

    Screen currentScreen = Screen.Title;
    Screen nextScreen;
    LoadPhase loadPhase = LoadPhase.Loading;
    Screen previousScreen = Screen.Home;
    Screen previousState = Screen.Home;
    Screen dayChangeNextScreen = Screen.Home;
    Screen weekendNextScreen = Screen.Home;
    Screen monthlyBillNextScreen = Screen.Home;
    int storyStep;
    MediaPlayer musicPlayer;
    GameText strings;
    Language language = Language.English;
    String promoUrl;
    Rect facebookDest = new Rect();
    Rect twitterDest = new Rect();
    Rect blogDest = new Rect();
    float scale;
    int scaledSize8;
    int scaledSize17;
    int scaledSize25;
    int scaledSize33;
    int scaledSize42;
    int scaledSize50;
    int scaledSize58;
    int scaledSize67;
    int scaledSize84;
    int scaledSize100;
    int scaledSize117;
    int scaledSize133;
    int scaledSize167;
    int scaledSize200;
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
    int savedTraitCreative;
    int savedTraitLogic;
    int savedTraitLeadership;
    int savedTraitCourage;
    int savedTraitCharming;
    int savedSkillCooking;
    int savedSkillSport;
    int savedSkillTeaching;
    int savedConditionMood;
    int savedConditionMeal;
    int savedConditionFresh;
    int savedConditionHealth;
    int savedConditionAppeal;
    int savedConditionMoney;
    int savedConditionRelation;
    int savedConditionEndurance;
    ArrayList<FloatingText> iconList;
    FloatingText floatingIcon;
    int questionNumber;
    int statBonus;
    Bitmap[] faceImages;
    int selectedFaceIndex;
    Difficulty currentDifficulty = Difficulty.Easy;
    int difficultyDivSalary = 1;
    int difficultyTimesMeal = 1;
    int difficultyMinusEndurance = 1;
    int difficultyDivMood = 1;
    int difficultyDivFresh = 1;
    int difficultyTimesDrivingStress = 1;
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
    int billTotal;
    HashMap<Residence,Offsets> monthlyBills;
    int billRent;
    int billInstallment;
    int billElectricity;
    int billWater;
    int billMaintenance;
    int billTax;
    int billOthers;
    int checkUpCost;
    int medicineCost;
    String checkUpCostText;
    String medicineCostText;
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
    ArrayList<Candidate> vacancies;
    Candidate chosenVacancy;
    boolean isInterviewPassed;
    int jobProgress;
    boolean isWinTask;
    boolean isJobListOpen;
    HashMap<Career,Occupation2> courses;
    Occupation2 currentCourse;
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
    ArrayList<Button> ownedAccessories;
    ArrayList<Button> expiredAccessories;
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
    RoseAnimation roseAnimation;
    GiftAnimation giftAnimation;
    RingAnimation ringAnimation;
    ChocolateAnimation chocolateAnimation;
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
    SoundEffect moneySound;
    SoundEffect selectSound;
    SoundEffect punchSound;
    SoundEffect explodeSound;
    SoundEffect coinSound;
    SoundEffect flagSound;
    SoundEffect musicSound;
    SoundEffect ticketSound;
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
    int jigsawCols;
    int jigsawRows;
    GridCell[][] tileGrid;
    int tileWidth;
    int tileHeight;
    int scaledTileWidth;
    int scaledTileHeight;
    Cell[][] pestGrid;
    ArrayList<Sprite2> bugList;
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
    ArrayList<Walker> walkers;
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
            stringsByLanguage.put(each, new GameText());
        }
        strings = stringsByLanguage.get(language);

        iconList = new ArrayList<FloatingText>();
        ownedAccessories = new ArrayList<Button>();
        expiredAccessories = new ArrayList<Button>();
        lanes = new ArrayList<GridCell2>();
        zoneList = new ArrayList<Particle2>();
        walkers = new ArrayList<Walker>();
        bugList = new ArrayList<Sprite2>();
        vacancies = new ArrayList<Candidate>();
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
        courses = new HashMap<Career, Occupation2>();
        monthlyBills = new HashMap<Residence, Offsets>();
        // Monthly bill of each residence: rent, instalment, electricity, water, maintenance, tax.
        int[][] bills = {{100, 0, 20, 10, 5, 10}, {300, 0, 30, 15, 10, 20}, {800, 0, 60, 30, 20, 40},
                {0, 500, 40, 20, 10, 30}, {0, 1500, 80, 40, 30, 60}};
        for (Residence each : Residence.values()) {
            int[] bill = bills[each.ordinal()];
            Offsets offsets = new Offsets();
            offsets.rentFee = bill[0];
            offsets.installmentFee = bill[1];
            offsets.electricityFee = bill[2];
            offsets.waterFee = bill[3];
            offsets.maintenanceFee = bill[4];
            offsets.taxFee = bill[5];
            monthlyBills.put(each, offsets);
        }

        dolls = new Icon[8];
        loveAllBoys = new boolean[12];
        buttonGrid = new PlaceholderSprite[6][5];
        pestGrid = new Cell[10][6];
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
        // On foot first, the dearest car last: name, price, appeal, and per cell of a trip the
        // fresh, mood and fuel it costs.
        Object[][] carTable = {{"On Foot", 0, 0, 2, 1, 0, R.drawable.car0}, {"City Car", 5000, 10, 1, 1, 1, R.drawable.car1},
                {"Sedan", 15000, 20, 1, 0, 2, R.drawable.car2}, {"SUV", 30000, 30, 0, 0, 3, R.drawable.car3},
                {"Sport Car", 80000, 50, 0, 0, 4, R.drawable.car4}};
        cars = new Backdrop[carTable.length];
        for (int i = 0; i < cars.length; i++) {
            cars[i] = new Backdrop(this, context.getResources(), (Integer) carTable[i][6]);
            cars[i].label = (String) carTable[i][0];
            cars[i].price = (Integer) carTable[i][1];
            cars[i].happiness = (Integer) carTable[i][2];
            cars[i].freshCost = (Integer) carTable[i][3];
            cars[i].moodCost = (Integer) carTable[i][4];
            cars[i].fuelCost = (Integer) carTable[i][5];
        }
        ownedCar = cars[0];
        for (int i = 0; i < touchPoints.length; i++) {
            touchPoints[i] = new Point();
        }

        AssetSoundLoader loader = new AssetSoundLoader(activity);
        facebookButton = loader.loadSound("sounds/click.wav");
        moneySound = loader.loadSound("sounds/money.wav");
        selectSound = loader.loadSound("sounds/select.wav");
        punchSound = loader.loadSound("sounds/punch.wav");
        explodeSound = loader.loadSound("sounds/explode.wav");
        coinSound = loader.loadSound("sounds/coin.wav");
        flagSound = loader.loadSound("sounds/flag.wav");
        musicSound = loader.loadSound("sounds/music.wav");
        ticketSound = loader.loadSound("sounds/ticket.wav");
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
        scaledSize8 = (int) (8 * scale);
        scaledSize17 = (int) (17 * scale);
        scaledSize25 = (int) (25 * scale);
        scaledSize33 = (int) (33 * scale);
        scaledSize42 = (int) (42 * scale);
        scaledSize50 = (int) (50 * scale);
        scaledSize58 = (int) (58 * scale);
        scaledSize67 = (int) (67 * scale);
        scaledSize84 = (int) (84 * scale);
        scaledSize100 = (int) (100 * scale);
        scaledSize117 = (int) (117 * scale);
        scaledSize133 = (int) (133 * scale);
        scaledSize167 = (int) (167 * scale);
        scaledSize200 = (int) (200 * scale);
        defaultSize = (int) (67 * scale);
        stepWidth = (int) (115 * scale);
        // Rounded up, so the cells cover the whole view.
        cellWidth = (view.getWidth() + cityGrid.length - 1) / cityGrid.length;
        cellHeight = (view.getHeight() + cityGrid[0].length - 1) / cityGrid[0].length;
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
        pendingDays = 0;
        pendingEvents.clear();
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
        courses.clear();
        currentCourse = null;
        ownedCarIndex = 0;
        ownedCar = cars[0];
        ownedUpperDresses.clear();
        ownedLowerDresses.clear();
        ownedBags.clear();
        ownedFootwear.clear();
        currentUpperDress = null;
        currentLowerDress = null;
        currentBag = null;
        currentFootwear = null;
        currentHairstyle = null;
        ownedAccessories.clear();
        hasWeddingDress = false;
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
        applyDollBodyParts();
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
        e.putInt("statBonus", statBonus);
        int[] stats = {creativeTrait, traitLogic, leadershipTrait, courageTrait, charmingTrait, cookingSkill,
                sportSkill, skillTeaching, conditionMood, conditionMeal, conditionFresh, conditionHealth,
                conditionEndurance, conditionAppeal, conditionMoney, conditionRelation};
        for (int i = 0; i < stats.length; i++) {
            e.putInt("stat" + i, stats[i]);
        }
        e.putInt("timeHourDegree", timeHourDegree);
        e.putInt("minuteAngle", minuteAngle);
        e.putInt("dayCount", dayCount);
        e.putInt("pendingDays", pendingDays);
        StringBuilder pending = new StringBuilder();
        for (Screen event : pendingEvents) pending.append(event.name()).append(' ');
        e.putString("pendingEvents", pending.toString().trim());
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
        for (Career career : courses.keySet()) {
            Occupation2 course = courses.get(career);
            e.putBoolean(career.name() + ".isSelected", course.isSelected);
            e.putBoolean(career.name() + ".isUnlocked", course.isUnlocked);
            e.putInt(career.name() + ".level", course.level);
            e.putInt(career.name() + ".amount", course.amount);
        }
        e.putString("ownedUpperDresses", names(ownedUpperDresses.keySet()));
        e.putString("ownedLowerDresses", names(ownedLowerDresses.keySet()));
        e.putString("ownedBags", names(ownedBags.keySet()));
        e.putString("ownedFootwear", names(ownedFootwear.keySet()));
        e.putString("currentUpperDress", currentUpperDress == null ? "" : currentUpperDress.scene.name());
        e.putString("currentLowerDress", currentLowerDress == null ? "" : currentLowerDress.scene.name());
        e.putString("currentBag", currentBag == null ? "" : currentBag.owner.name());
        e.putString("currentFootwear", currentFootwear == null ? "" : currentFootwear.owner.name());
        e.putString("currentHairstyle", currentHairstyle == null ? "" : currentHairstyle.owner.name());
        StringBuilder accessories = new StringBuilder();
        for (Button item : ownedAccessories) accessories.append(item.label).append('=').append(item.padding).append(';');
        e.putString("itemList", accessories.toString());
        e.putInt("ownedCarIndex", ownedCarIndex);
        e.putBoolean("hasWeddingDress", hasWeddingDress);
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

    private static String names(Set<? extends Enum<?>> keys) {
        StringBuilder list = new StringBuilder();
        for (Enum<?> key : keys) list.append(key.name()).append(' ');
        return list.toString().trim();
    }

    /** The possessions named in the save, taken from the shops' catalogues. */
    private void restorePossessions(SharedPreferences saved) {
        buildBoutique();
        buildWeddingDresses();
        buildHairstyles();
        buildAccessories();
        String owned = " " + saved.getString("ownedUpperDresses", "") + " ";
        String worn = saved.getString("currentUpperDress", "");
        ArrayList<Badge> uppers = new ArrayList<Badge>(upperDressCatalog);
        uppers.addAll(weddingDressCatalog);
        for (Badge item : uppers) {
            if (owned.contains(" " + item.scene.name() + " ")) ownedUpperDresses.put(item.scene, item);
            if (item.scene.name().equals(worn)) currentUpperDress = item;
        }
        owned = " " + saved.getString("ownedLowerDresses", "") + " ";
        worn = saved.getString("currentLowerDress", "");
        for (BitmapSprite item : lowerDressCatalog) {
            if (owned.contains(" " + item.scene.name() + " ")) ownedLowerDresses.put(item.scene, item);
            if (item.scene.name().equals(worn)) currentLowerDress = item;
        }
        owned = " " + saved.getString("ownedBags", "") + " ";
        worn = saved.getString("currentBag", "");
        for (Sprite item : bagCatalog) {
            if (owned.contains(" " + item.owner.name() + " ")) ownedBags.put(item.owner, item);
            if (item.owner.name().equals(worn)) currentBag = item;
        }
        owned = " " + saved.getString("ownedFootwear", "") + " ";
        worn = saved.getString("currentFootwear", "");
        for (OwnedSprite item : footwearCatalog) {
            if (owned.contains(" " + item.owner.name() + " ")) ownedFootwear.put(item.owner, item);
            if (item.owner.name().equals(worn)) currentFootwear = item;
        }
        worn = saved.getString("currentHairstyle", "");
        for (ActorSprite item : hairstyles) {
            if (item.owner.name().equals(worn)) currentHairstyle = item;
        }
        for (String entry : saved.getString("itemList", "").split(";")) {
            if (entry.isEmpty()) continue;
            String[] parts = entry.split("=");
            for (Button item : accessoryCatalog) {
                if (item.label.equals(parts[0])) {
                    item.padding = Integer.parseInt(parts[1]);
                    ownedAccessories.add(item);
                }
            }
        }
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
        statBonus = saved.getInt("statBonus", 0);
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
        pendingDays = saved.getInt("pendingDays", 0);
        pendingEvents.clear();
        for (String event : saved.getString("pendingEvents", "").split(" ")) {
            if (!event.isEmpty()) pendingEvents.add(Screen.valueOf(event));
        }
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
        for (Career career : courses.keySet()) {
            Occupation2 course = courses.get(career);
            course.isSelected = saved.getBoolean(career.name() + ".isSelected", false);
            course.isUnlocked = saved.getBoolean(career.name() + ".isUnlocked", false);
            course.level = saved.getInt(career.name() + ".level", 0);
            course.amount = saved.getInt(career.name() + ".amount", 0);
        }
        restorePossessions(saved);
        ownedCarIndex = saved.getInt("ownedCarIndex", 0);
        ownedCar = cars[ownedCarIndex];
        hasWeddingDress = saved.getBoolean("hasWeddingDress", false);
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
        strings = stringsByLanguage.get(language);
    }

    /** Keeps the help setting apart from the game, so a new game leaves it as it is. */
    public void saveSettings() {
        context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean("isHelpOn", isHelpOn).apply();
    }

    /**
     * Stops the music on a screen change and when the surface goes away. The latter runs on the UI
     * thread, so it takes the same lock as the game loop, which may be creating a player then.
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
        savedTraitCreative = creativeTrait;
        savedTraitLogic = traitLogic;
        savedTraitLeadership = leadershipTrait;
        savedTraitCourage = courageTrait;
        savedTraitCharming = charmingTrait;
        savedSkillCooking = cookingSkill;
        savedSkillSport = sportSkill;
        savedSkillTeaching = skillTeaching;
        savedConditionMood = conditionMood;
        savedConditionMeal = conditionMeal;
        savedConditionFresh = conditionFresh;
        savedConditionHealth = conditionHealth;
        savedConditionAppeal = conditionAppeal;
        savedConditionMoney = conditionMoney;
        savedConditionRelation = conditionRelation;
        savedConditionEndurance = conditionEndurance;
    }

    /**
     * Title and DifficultySelect: the pulsing rectangle round the first button, and the blocks
     * rising behind it (Drop respawns only while the menu shows).
     */
    public void initTitle() {
        int centerX = view.getWidth() / 2, centerY = view.getHeight() / 2;
        cellRect.set(centerX - (int) (300 * scale), centerY - scaledSize50 - (int) (20 * scale),
                centerX + (int) (300 * scale), centerY + scaledSize100 + scaledSize100 + (int) (30 * scale));
        highlightRect.set(cellRect);
        isShowingMenu = true;
        Bitmap block = BitmapFactory.decodeResource(view.getResources(), R.drawable.title_block);
        blockArray = new Drop[12];
        for (int i = 0; i < blockArray.length; i++) {
            blockArray[i] = new Drop(block, i * view.getWidth() / blockArray.length, this);
        }
    }

    /** Runs on every screen change while a network is active. */
    public void updateOnlineContent() {
        if (screenImage != null) {
            screenImage.recycle();
            screenImage = null;
        }
        openPendingEvent();
        askForPromotion();
    }

    /**
     * Asks the promotion service for this app's current promotion, on a thread of its own so
     * that the game loop never waits for the network. A new link received is shown on Home; no
     * answer, an empty one or the link already shown changes nothing.
     */
    private void askForPromotion() {
        final String address = context.getString(R.string.promotion_service) + "?package="
                + Uri.encode(packageName) + "&version=" + Uri.encode(versionName);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                String link;
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    String line = in.readLine();
                    link = line == null ? "" : line.trim();
                } finally {
                    connection.disconnect();
                }
                synchronized (view.getHolder()) {
                    if (!link.isEmpty() && !link.equals(promoUrl)) {
                        promoUrl = link;
                        isPromoShown = true;
                    }
                }
            } catch (IOException e) {
                // No answer: the promotion stays as it is.
            }
        }).start();
    }

    /**
     * A queued day, week, month or illness event opens in place of the screen being entered, and
     * remembers that screen as the one to return to. The screens that run a task or a trip, and
     * the events themselves, are not interrupted: the event waits for the next change. A lost
     * game drops its events, and an illness that no longer holds does not open.
     */
    private void openPendingEvent() {
        if (isGameOver) pendingEvents.clear();
        if (conditionHealth >= 30) pendingEvents.remove(Screen.EventIll);
        if (pendingEvents.isEmpty()) return;
        switch (currentScreen) {
            case Task: case Street: case EventDating: case EventChangeDay: case EventWeekEnd:
            case EventMonthlyBill: case EventIll: case CheckupResult: case Lose:
                return;
            default:
                break;
        }
        Screen event = pendingEvents.remove(0);
        switch (event) {
            case EventChangeDay: dayChangeNextScreen = currentScreen; break;
            case EventWeekEnd: weekendNextScreen = currentScreen; break;
            case EventMonthlyBill: monthlyBillNextScreen = currentScreen; break;
            default: break;
        }
        currentScreen = event;
    }

    /**
     * The city map's cells, each holding its Location. A cell with no place of its own in
     * CITY_MAP holds a branch of one of the everyday places, and is not enabled.
     */
    public void initLocations() {
        for (int x = 0; x < cityGrid.length; x++) {
            for (int y = 0; y < cityGrid[x].length; y++) {
                if (cityGrid[x][y] == null) {
                    cityGrid[x][y] = new LabeledItem();
                }
                Location place = CITY_MAP[x][y] != null ? CITY_MAP[x][y] : STREET_PLACES[(x * 7 + y) % STREET_PLACES.length];
                cityGrid[x][y].location = place;
                cityGrid[x][y].label = placeName(place);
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
     * The company is the place's name.
     */
    public void populateVenues() {
        // Each place hires at one entry level, and some also above it for those who qualify:
        // {place, title, task, major wanted, previous title wanted, trait level}.
        Object[][] openings = {
                {Location.Hospital, Occupation.AssistantNurse, MiniGame.Memory},
                {Location.Gym, Occupation.AerobicInstructor, MiniGame.CatchAnswer},
                {Location.Cafe, Occupation.Waitress, MiniGame.Waitress},
                {Location.Restaurant, Occupation.AssistantChef, MiniGame.Waitress},
                {Location.FastFood, Occupation.Waitress, MiniGame.Waitress},
                {Location.HairSaloon, Occupation.AssistantStylist, MiniGame.Jigsaw},
                {Location.Museum, Occupation.AssistantArchaeolog, MiniGame.Jigsaw},
                {Location.PoliceStation, Occupation.Officer, MiniGame.CatchAnswer},
                {Location.AdvertisingCompany, Occupation.JuniorWebDesigner, MiniGame.Jigsaw},
                {Location.School, Occupation.AssistantKindergartenTeacher, MiniGame.CatchAnswer},
                {Location.PublicAccounting, Occupation.AssistantAuditor, MiniGame.CatchAnswer},
                {Location.MovieStudio, Occupation.MarketingStaff, MiniGame.Memory},
                {Location.TV, Occupation.MarketingStaff, MiniGame.Memory},
                {Location.Radio, Occupation.MarketingStaff, MiniGame.Memory},
                {Location.DeptStore, Occupation.Cashier, MiniGame.Cashier},
                {Location.ElectronicCenter, Occupation.Cashier, MiniGame.Cashier},
                {Location.Boutique, Occupation.AssistantTailor, MiniGame.Jigsaw},
                {Location.Bridal, Occupation.AssistantFashionDesigner, MiniGame.Jigsaw},
                {Location.CarShowroom, Occupation.SalesPromotionGirl, MiniGame.Memory},
                {Location.Property, Occupation.Janitor, MiniGame.Janitor},
                {Location.Hospital, Occupation.Nurse, MiniGame.Memory, Career.Nursing, Occupation.AssistantNurse, 5},
                {Location.MovieStudio, Occupation.Manager, MiniGame.CatchAnswer, Career.Management, Occupation.MarketingStaff, 8},
                {Location.MovieStudio, Occupation.Director, MiniGame.CatchAnswer, null, Occupation.Manager, 12},
                {Location.PublicAccounting, Occupation.Auditor, MiniGame.CatchAnswer, Career.Accounting, Occupation.AssistantAuditor, 6},
                {Location.PublicAccounting, Occupation.LeadAuditor, MiniGame.CatchAnswer, null, Occupation.Auditor, 9},
                {Location.Boutique, Occupation.FashionDesigner, MiniGame.Jigsaw, Career.Fashion, null, 6},
                {Location.Boutique, Occupation.Tailor, MiniGame.Jigsaw, null, Occupation.AssistantTailor, 4},
                {Location.Museum, Occupation.Archaelog, MiniGame.Jigsaw, Career.Archaeology, Occupation.AssistantArchaeolog, 6},
                {Location.AdvertisingCompany, Occupation.SeniorWebDesinger, MiniGame.Jigsaw, null, Occupation.JuniorWebDesigner, 3},
                {Location.AdvertisingCompany, Occupation.LeadDesigner, MiniGame.Jigsaw, Career.ArtDesign, Occupation.SeniorWebDesinger, 6},
                {Location.Restaurant, Occupation.Chef, MiniGame.Waitress, null, Occupation.AssistantChef, 4},
                {Location.Restaurant, Occupation.HeadChef, MiniGame.Waitress, null, Occupation.Chef, 8},
                {Location.HairSaloon, Occupation.Stylist, MiniGame.Jigsaw, null, Occupation.AssistantStylist, 4},
                {Location.School, Occupation.KindergartenTeacher, MiniGame.CatchAnswer, null, Occupation.AssistantKindergartenTeacher, 3},
                {Location.School, Occupation.AssistantSchoolTeacher, MiniGame.CatchAnswer, null, Occupation.KindergartenTeacher, 6},
                {Location.School, Occupation.SchoolTeacher, MiniGame.CatchAnswer, null, Occupation.AssistantSchoolTeacher, 9},
                {Location.PoliceStation, Occupation.Leutenant, MiniGame.CatchAnswer, null, Occupation.Officer, 4},
                {Location.PoliceStation, Occupation.Sergeant, MiniGame.CatchAnswer, null, Occupation.Leutenant, 8},
                {Location.PoliceStation, Occupation.Major, MiniGame.CatchAnswer, null, Occupation.Sergeant, 12},
        };
        Random random = new Random();
        int divider = Math.max(1, difficultyDivSalary);
        vacancies.clear();
        for (Object[] opening : openings) {
            Candidate vacancy = new Candidate();
            vacancy.site = cellOf((Location) opening[0]);
            vacancy.title = (Occupation) opening[1];
            vacancy.task = (MiniGame) opening[2];
            vacancy.companyName = vacancy.site.label;
            if (opening.length > 3) {
                vacancy.major = (Career) opening[3];
                vacancy.previousTitle = (Occupation) opening[4];
                vacancy.level = (Integer) opening[5];
            }
            vacancy.salary = Math.max(1, (10 + random.nextInt(11) + 10 * vacancy.level) / divider);
            vacancies.add(vacancy);
        }
    }

    /** The chosen language's name of a place, in Location order; one with none keeps its own, spaced. */
    String placeName(Location place) {
        GameText text = strings;
        String[] names = {text.locationCollegeDormitory, text.locationCheapApartment, text.locationLuxuryApartment,
                text.locationHouse, text.locationEliteHouse, text.locationCollege, text.locationClinic,
                text.locationEliteHospital, text.locationGym, text.locationMall, text.locationRestaurant,
                text.locationAdCompany, text.locationBridalShop, text.locationHairSalon, text.locationInternationalSchool,
                text.locationCafe, text.locationPropertyOffice, text.locationBoutique, text.locationMuseum,
                text.locationPublicAccounting, text.locationBurgerShop, text.locationPoliceStation,
                text.locationElectronicCenter, text.locationHolliewoodStudios, text.locationTvStation,
                text.locationRadioStation};
        return place.ordinal() < names.length ? names[place.ordinal()] : SceneRenderer.spaced(place.name());
    }

    /** The chosen language's name of a job title, in Occupation order from Janitor; NONE has none. */
    String titleName(Occupation title) {
        GameText text = strings;
        String[] names = {"", text.jobJanitor, text.jobCashier, text.jobAssistantNurse, text.jobNurse, text.jobManager,
                text.jobCeo, text.jobAerobicInstructor, text.jobSalesOfficer, text.jobMarketingStaff, text.jobWaitress,
                text.jobAssistantChef, text.jobChef, text.jobHeadChef, text.jobJuniorWebDesigner,
                text.jobSeniorWebDesigner, text.jobLeadDesigner, text.jobAssistantStylist, text.jobStylist,
                text.jobAssistantKindergartenTeacher, text.jobKindergartenTeacher, text.jobAssistantSchoolTeacher,
                text.jobSchoolTeacher, text.jobAssistantTailor, text.jobTailor, text.jobAssistantFashionDesigner,
                text.jobFashionDesigner, text.jobAssistantArchaeologist, text.jobArchaeologist, text.jobAssistantAuditor,
                text.jobAuditor, text.jobLeadAuditor, text.jobPoliceOfficer, text.rankLieutenant, text.rankSergeant,
                text.rankMajor};
        return title == null ? "" : names[title.ordinal()];
    }

    /** The chosen language's name of a residence: the name of its place. */
    String homeName(Residence home) {
        Location[] places = {Location.Dormitory, Location.ApartmentCheap, Location.ApartmentLux, Location.House, Location.HouseElite};
        return home == null ? "" : placeName(places[home.ordinal()]);
    }

    /** The chosen language's name of a difficulty. */
    String difficultyName(Difficulty level) {
        GameText text = strings;
        String[] names = {text.difficultyEasy, text.difficultyCasual, text.difficultyChallenging, text.difficultyExceptional};
        return level == null ? "" : names[level.ordinal()];
    }

    /**
     * The three dating candidates: name, occupation and the two rows of their wish, from the
     * chosen language's texts. Love and rivalry already won are kept.
     */
    public void copyCharacterData() {
        GameText text = strings;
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
     * Dresses the player's character: her body and every worn item get their bitmaps, so Home can
     * draw her as she is. A new character owns and wears the first dress, skirt, bag, shoes and
     * hairstyle of the shops, so there is always something worn to change.
     */
    public void applyDollBodyParts() {
        if (currentUpperDress == null) {
            buildBoutique();
            buildHairstyles();
            currentUpperDress = upperDressCatalog.get(0);
            ownedUpperDresses.put(currentUpperDress.scene, currentUpperDress);
            currentLowerDress = lowerDressCatalog.get(0);
            ownedLowerDresses.put(currentLowerDress.scene, currentLowerDress);
            currentBag = bagCatalog.get(0);
            ownedBags.put(currentBag.owner, currentBag);
            currentFootwear = footwearCatalog.get(0);
            ownedFootwear.put(currentFootwear.owner, currentFootwear);
            currentHairstyle = hairstyles.get(0);
        }
        if (bodyImage == null) bodyImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.body);
        if (currentUpperDress != null) currentUpperDress.loadBitmap();
        if (currentLowerDress != null) currentLowerDress.load();
        if (currentBag != null) currentBag.loadBitmap();
        if (currentFootwear != null) currentFootwear.loadBitmap();
        if (currentHairstyle != null) currentHairstyle.loadBitmap();
    }

    /**
     * The six majors of the College, each with its tuition, and the picture the jigsaw cuts into
     * tiles: 1284 x 720, which 2, 4 and 6 tiles divide, so that the board covers the whole
     * 1280 x 720 design space.
     */
    public void loadJigsawImage() {
        int tuition = 100;
        for (Career career : Career.values()) {
            if (career == Career.NONE) continue;
            if (!courses.containsKey(career)) {
                Occupation2 course = new Occupation2();
                course.career = career;
                course.count = tuition;
                courses.put(career, course);
            }
            tuition += 50;
        }
        jigsawImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.jigsaw);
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

    /**
     * Readies the date's mini-game: for killBug the six pests, their growth frames and the blocks
     * rising behind them (the 10 x 6 grid is made once, and reset by GameStateHandler); for
     * fallingLove the walkers' frames. loveAttack's board loads its own pictures.
     */
    public void addMinigameAt(SpecialAction type) {
        Resources res = view.getResources();
        if (type == SpecialAction.killBug) {
            avidBitmap = BitmapFactory.decodeResource(res, R.drawable.pest_avid);
            caterpilarBitmap = BitmapFactory.decodeResource(res, R.drawable.pest_caterpilar);
            weregBitmap = BitmapFactory.decodeResource(res, R.drawable.pest_wereng);
            ratBitmap = BitmapFactory.decodeResource(res, R.drawable.pest_rat);
            snailArmorBitmap = BitmapFactory.decodeResource(res, R.drawable.pest_snail_armor);
            snailBitmap = BitmapFactory.decodeResource(res, R.drawable.pest_snail);
            int[] growth = {R.drawable.growth0, R.drawable.growth1, R.drawable.growth2, R.drawable.growth3,
                    R.drawable.growth4, R.drawable.growth5, R.drawable.growth6};
            growthFrames = new Bitmap[growth.length];
            for (int i = 0; i < growth.length; i++) growthFrames[i] = BitmapFactory.decodeResource(res, growth[i]);
            Bitmap block = BitmapFactory.decodeResource(res, R.drawable.title_block);
            blockArray = new Drop[8];
            for (int i = 0; i < blockArray.length; i++) {
                blockArray[i] = new Drop(block, i * view.getWidth() / blockArray.length, this);
            }
        } else if (type == SpecialAction.fallingLove) {
            int[] frames = {R.drawable.walker0, R.drawable.walker1, R.drawable.walker2, R.drawable.walker3,
                    R.drawable.walker4, R.drawable.walker5};
            frameImages = new Bitmap[frames.length];
            for (int i = 0; i < frames.length; i++) frameImages[i] = BitmapFactory.decodeResource(res, frames[i]);
        }
    }

    /** Moves the minute hand; each full turn of 360 degrees is one hour. */
    public void advanceAngle(int degrees) {
        minuteAngle += degrees;
        while (minuteAngle >= 360) {
            minuteAngle -= 360;
            advanceHours(1);
        }
    }

    /**
     * Moves the calendar on whole days, the hour staying as it is: each new day queues
     * EventChangeDay and takes the difficulty's endurance off, each 7th day queues EventWeekEnd
     * and each 30th EventMonthlyBill. A day event already waiting is not queued twice; pendingDays
     * counts every day it stands for.
     */
    public void advanceDays(int days) {
        for (int i = 0; i < days; i++) {
            dayCount++;
            pendingDays++;
            conditionEndurance = clamp(conditionEndurance - difficultyMinusEndurance);
            if (dayCount % 30 == 0 && !pendingEvents.contains(Screen.EventMonthlyBill)) {
                pendingEvents.add(Screen.EventMonthlyBill);
            }
            if (dayCount % 7 == 0 && !pendingEvents.contains(Screen.EventWeekEnd)) {
                pendingEvents.add(Screen.EventWeekEnd);
            }
            if (!pendingEvents.contains(Screen.EventChangeDay)) {
                pendingEvents.add(Screen.EventChangeDay);
            }
        }
    }

    /**
     * Each hour the meal goes down (faster on harder difficulties) and, awake, the fresh and the
     * mood too; resting (time passes on EventRest only by its spin) brings fresh and mood back, less on harder
     * difficulties. An empty meal or fresh costs health, and health under 30 makes the player
     * ill. Midnight starts a new day.
     */
    public void advanceHours(int hours) {
        for (int i = 0; i < hours; i++) {
            conditionMeal = clamp(conditionMeal - 2 * difficultyTimesMeal);
            if (currentScreen == Screen.EventRest) {
                conditionFresh = clamp(conditionFresh + 10 / Math.max(1, difficultyDivFresh));
                conditionMood = clamp(conditionMood + 4 / Math.max(1, difficultyDivMood));
            } else {
                conditionFresh = clamp(conditionFresh - 2);
                conditionMood = clamp(conditionMood - 1);
            }
            if (conditionMeal == 0 || conditionFresh == 0) {
                conditionHealth = clamp(conditionHealth - 5);
            }
            if (conditionHealth < 30 && !pendingEvents.contains(Screen.EventIll)) {
                pendingEvents.add(Screen.EventIll);
            }
            timeHourDegree++;
            if (timeHourDegree > 23) {
                timeHourDegree = 0;
                advanceDays(1);
            }
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    /** A month is thirty days. */
    public void advanceMonths(int months) {
        advanceDays(30 * months);
    }

    /**
     * Sets a trip up for this vehicle: its picture, and tripLength, the frames it takes to cross
     * one cell of the map: 8 on foot, fewer the dearer the car. A harder difficulty makes driving
     * more stressful: each drive costs difficultyTimesDrivingStress mood more.
     */
    public void applyMode(Backdrop car) {
        car.equip();
        int index = Arrays.asList(cars).indexOf(car);
        tripLength = Math.max(2, 8 - 2 * index);
        if (index > 0 && currentScreen == Screen.Street) {
            conditionMood = clamp(conditionMood - (difficultyTimesDrivingStress - 1));
        }
    }

    /** allAccessories becomes the accessories of accessoryType, from the first page. */
    public void filterAccessories() {
        allAccessories = new ArrayList<Button>();
        for (Button item : accessoryCatalog) {
            if (item.type == accessoryType) allAccessories.add(item);
        }
        carouselOffset = 0;
    }

    /**
     * The eight achievement dolls, in the order of their titles: be manager, love all boys, the
     * money, graduate all, personality max, love rescue, win high math, buy house.
     */
    public void initDressingView() {
        String[] titles = {strings.cheatBeManager, strings.cheatLoveAllBoys, strings.cheatMoneyLabel,
                strings.cheatGraduateAll, strings.cheatPersonalityMax, strings.cheatLoveRescue,
                strings.cheatWinHighMath, strings.cheatBuyHouse};
        for (int i = 0; i < dolls.length; i++) {
            dolls[i].title = titles[i];
            dolls[i].recycle();
            dolls[i].loadBitmap();
        }
    }

    /** The objective screen's picture. */
    public void initHousingStats() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_target);
    }

    /** The questions start from nothing: the eight traits and skills are zeroed. */
    public void initRestScene() {
        creativeTrait = traitLogic = leadershipTrait = courageTrait = 0;
        charmingTrait = cookingSkill = sportSkill = skillTeaching = 0;
    }

    /** The showroom opens on its first car for sale, with its price. */
    public void initRoomView() {
        carIndex = 1;
        languageLabel = GameUtils.formatNumber("$###,###,###,###", cars[carIndex].price);
    }

    /**
     * Sets the task up: at the College the class of the course attended (three hours), anywhere
     * else the hired job's task (a work day of eight hours), with the objects of its mini-game.
     * The jigsaw and the sums are at the chosen difficulty's level, Easy 1 to Exceptional 4.
     */
    public void initTaskScreen() {
        boolean isClass = currentLocation == Location.College && currentCourse != null;
        if (isClass) {
            MiniGame[] classes = {MiniGame.Jigsaw, MiniGame.Memory, MiniGame.Jigsaw, MiniGame.CatchAnswer,
                    MiniGame.Memory, MiniGame.CatchAnswer};
            taskType = classes[currentCourse.career.ordinal() - 1];
        } else if (job != null) {
            taskType = job.task;
        }
        taskTimeLimit = timeHourDegree + (isClass ? 3 : 8);
        switch (taskType) {
            case Waitress:
                waitressGame = new RestaurantView(this, strings);
                waitressGame.loadBitmaps(view.getResources());
                break;
            case Cashier:
                cashierGame = new CashierScene(this, strings);
                cashierGame.loadBitmaps();
                break;
            case Janitor:
                janitorGame = new ThrowLevel(this);
                janitorGame.loadResources(50, 100);
                break;
            case Jigsaw:
                if (jigsawImage == null) loadJigsawImage();
                jigsawLevel = currentDifficulty.ordinal() + 1;
                break;
            case CatchAnswer:
                difficultyLevel = currentDifficulty.ordinal() + 1;
                break;
            case Memory:
                // Fifteen pictures, each on two cards, fill the 6 x 5 grid.
                frameSequence = new int[30];
                for (int i = 0; i < 15; i++) {
                    frameSequence[2 * i] = frameSequence[2 * i + 1] = MEMORY_CARDS[i];
                }
                leftButton = rightButton = null;
                cycleCounter = 0;
                break;
            default:
                break;
        }
    }

    /** The card pictures of the memory task. */
    static final int[] MEMORY_CARDS = {R.drawable.food01, R.drawable.food02, R.drawable.food03, R.drawable.food04,
            R.drawable.food05, R.drawable.food06, R.drawable.food07, R.drawable.food08, R.drawable.food09,
            R.drawable.food10, R.drawable.food11, R.drawable.food12, R.drawable.food13, R.drawable.food14,
            R.drawable.food15};

    /** The proposal's picture. */
    public void loadAskForMarriedImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_date);
    }

    /** The last question's picture: play on, or the menu. */
    public void loadAskNewGameImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_win);
    }

    /** The wardrobe's bag page. */
    public void loadBags() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_shop);
    }

    /** The collapse's picture (EventIll). */
    public void loadBill() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_ill);
    }

    public void loadBoutiqueBags() {
        fillGrid(bagSlots, bagCatalog);
    }

    /** The boutique's three dress slots, of the category browsed. */
    public void loadBoutiqueDresses() {
        if (shopCategory == ShopCategory.LowerDresses) {
            fillRow(lowerDressSlots, lowerDressCatalog);
        } else {
            fillRow(upperDressSlots, upperDressCatalog);
        }
    }

    public void loadBoutiqueFootwear() {
        fillGrid(footwearSlots, footwearCatalog);
    }

    /** The museum's picture. */
    public void loadBoutiqueFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /** The bridal shop and its four wedding dresses, the dearest items of all. */
    public void loadBridalFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_shop);
        buildWeddingDresses();
    }

    /** The wedding dresses, built once; a saved game's possessions are taken from them too. */
    private void buildWeddingDresses() {
        if (!weddingDressCatalog.isEmpty()) return;
        int[] ids = {R.drawable.bridal00, R.drawable.bridal01, R.drawable.bridal02, R.drawable.bridal03};
        UpperClothes[] brides = {UpperClothes.Bridal00, UpperClothes.Bridal01, UpperClothes.Bridal02, UpperClothes.Bridal03};
        String[] names = {strings.gownElegantWedding, strings.bridalGown01, strings.bridalGown02, strings.bridalGown03};
        for (int i = 0; i < ids.length; i++) {
            weddingDressCatalog.add(new Badge(brides[i], names[i], this, ids[i], 55, 300, 5000 + 5000 * i, 20 + 5 * i, false, true));
        }
    }

    /** The cafe's picture. */
    public void loadCafeFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /** The next trip goes by the owned car, or on foot. */
    public void loadCarShowroom() {
        ownedCar = cars[ownedCarIndex];
    }

    /** The rival's picture (EventCheating and CaboSaingan). */
    public void loadCheatingImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_rival);
    }

    /** The restaurant's picture (also the fast-food place). */
    public void loadFallenIll() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /** The wardrobe's footwear page. */
    public void loadFootwearImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_shop);
    }

    /** The photos the fireworks of a finished objective throw. */
    public void loadFotoImage() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_win);
        fotoBitmaps = new Bitmap[] {BitmapFactory.decodeResource(view.getResources(), R.drawable.foto)};
    }

    /** The home for sale or rent. */
    public void loadGeneralFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_home);
    }

    /** The menu's background picture. */
    public void loadGeneralImages() {
        if (menuBackground == null) {
            menuBackground = BitmapFactory.decodeResource(view.getResources(), R.drawable.menu_background);
        }
    }

    /** StatEdit: its three tutorial pages from the first. */
    public void loadGeneralScreen() {
        statTutorialIdx = 0;
    }

    /** The robbery's picture. */
    public void loadGotoSelectImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_rival);
    }

    /** The gym's picture. */
    public void loadGymFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /** The hair saloon and its eighteen hairstyles. */
    public void loadHairSaloonFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_shop);
        buildHairstyles();
    }

    /** The hairstyles, built once; a saved game and a new character take theirs from them too. */
    private void buildHairstyles() {
        if (!hairstyles.isEmpty()) return;
        int[] ids = {R.drawable.hair00, R.drawable.hair01, R.drawable.hair02, R.drawable.hair03, R.drawable.hair04,
                R.drawable.hair05, R.drawable.hair06, R.drawable.hair07, R.drawable.hair08, R.drawable.hair09,
                R.drawable.hair10, R.drawable.hair11, R.drawable.hair12, R.drawable.hair13, R.drawable.hair14,
                R.drawable.hair15, R.drawable.hair16, R.drawable.hair17};
        HairStyle[] styles = HairStyle.values();
        for (int i = 0; i < styles.length; i++) {
            hairstyles.add(new ActorSprite(styles[i], "Hair " + (i + 1), this, ids[i], 50, 230, 50 + 25 * i, 1 + i / 3));
        }
    }

    public void loadHairstyles() {
        fillGrid(hairstyleSlots, hairstyles);
    }

    /** The police station's picture. */
    public void loadHeartAndRival() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /**
     * Home: the status picture at the top-left, which opens DetailStatus, and the three link areas
     * in a row at the top-right.
     */
    public void loadHomeScreen() {
        if (baseBitmap == null) {
            baseBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.home_status);
        }
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_home);
        int size = (int) (60 * scale), space = (int) (10 * scale), right = view.getWidth() - space;
        blogDest.set(right - size, space, right, space + size);
        twitterDest.set(right - 2 * size - space, space, right - size - space, space + size);
        facebookDest.set(right - 3 * size - 2 * space, space, right - 2 * size - 2 * space, space + size);
    }

    /** The lost task's picture (EventLoseTask). */
    public void loadLoseGame() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /** The map's picture; its cells are sized by loadLayout. */
    public void loadMapImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_map);
    }

    /** The monthly bill's picture; its amounts come from monthlyBills for the residence. */
    public void loadMoodScene() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_day);
    }

    /** The newspaper: the day's vacancies, made now if the day has none yet. */
    public void loadNewspaperFrames() {
        if (vacancies.isEmpty()) populateVenues();
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_newspaper);
    }

    public void loadOwnedBags() {
        fillGrid(bagSlots, owned(ownedBags));
    }

    /** The owned dresses of the category browsed, from carouselOffset. */
    public void loadOwnedDresses() {
        if (shopCategory == ShopCategory.LowerDresses) {
            fillRow(lowerDressSlots, owned(ownedLowerDresses));
        } else {
            fillRow(upperDressSlots, owned(ownedUpperDresses));
        }
    }

    public void loadOwnedFootwear() {
        fillGrid(footwearSlots, owned(ownedFootwear));
    }

    /** The chosen date's picture, shown with its instructions. */
    public void loadPrepareImages(SpecialAction type) {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_date);
    }

    /**
     * The questions open on their intro page, which is any number outside 1 to 9, and give the
     * five bonus points that StatEdit spends.
     */
    public void loadQuestionImages() {
        questionNumber = 0;
        statBonus = 5;
    }

    /** The sparkles that rise while resting. */
    public void loadRestEventImages() {
        Bitmap sparkle = BitmapFactory.decodeResource(view.getResources(), R.drawable.sparkle);
        sparkles = new Flake[10];
        for (int i = 0; i < sparkles.length; i++) {
            sparkles[i] = new Flake(sparkle, i * view.getWidth() / sparkles.length, this);
        }
    }

    /** The candidates' pictures, from the first. */
    public void loadShockFrames() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_date);
        for (ImageSprite boy : boys) boy.recycle();
        selectedBoyIndex = 0;
    }

    /**
     * The store's accessories, three of each kind: a lipstick, a nail colour, a perfume and
     * others, each with its appeal (posX) and price (posY).
     */
    public void loadStore() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_shop);
        buildAccessories();
    }

    /** The accessories, built once; a saved game's accessories are taken from them too. */
    private void buildAccessories() {
        if (!accessoryCatalog.isEmpty()) return;
        int[][] icons = {{R.drawable.acc_lipstick00, R.drawable.acc_lipstick01, R.drawable.acc_lipstick02},
                {R.drawable.acc_nail00, R.drawable.acc_nail01, R.drawable.acc_nail02},
                {R.drawable.acc_perfume00, R.drawable.acc_perfume01, R.drawable.acc_perfume02},
                {R.drawable.acc_other00, R.drawable.acc_other01, R.drawable.acc_other02}};
        GiftType[] types = GiftType.values();
        for (int t = 0; t < types.length; t++) {
            for (int i = 0; i < 3; i++) {
                int appeal = 2 + 2 * i + t;
                accessoryCatalog.add(new Button(types[t], types[t].name() + " " + (i + 1), appeal, 20 * appeal, this, icons[t][i]));
            }
        }
    }

    /** The picture of a story page: home for the prologue (pages 1 to 7), the city after. */
    public void loadStory(int step) {
        if (storyImage != null) storyImage.recycle();
        storyImage = BitmapFactory.decodeResource(view.getResources(), step <= 7 ? R.drawable.story_home : R.drawable.story_city);
    }

    /** The married ending's picture. */
    public void loadStory06() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_win);
    }

    /** The love heart, filled to the candidate's love over its background. */
    public void loadTextures() {
        if (bigLove == null) {
            bigLove = BitmapFactory.decodeResource(view.getResources(), R.drawable.big_love);
            bigLoveBack = BitmapFactory.decodeResource(view.getResources(), R.drawable.big_love_back);
        }
    }

    /** The traffic ticket's picture. */
    public void loadTrafficImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_rival);
    }

    public void loadWeddingDresses() {
        fillRow(upperDressSlots, weddingDressCatalog);
    }

    /**
     * The boutique: its catalogues of upper and lower dresses, bags and footwear, each item with
     * its place on the player's character, its price and its appeal.
     */
    public void loadWeekendEvent() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_shop);
        buildBoutique();
    }

    /** The boutique's catalogues, built once; a saved game and a new character take theirs from them too. */
    private void buildBoutique() {
        if (!upperDressCatalog.isEmpty()) return;
        UpperClothes[] uppers = UpperClothes.values();
        for (int i = 0; i < 21; i++) {
            upperDressCatalog.add(new Badge(uppers[i], "Dress " + (i + 1), this, upperIds()[i],
                    60, 330, 300 + 100 * i, 3 + i, false, true));
        }
        LowerClothes[] lowers = LowerClothes.values();
        int[] lowerIds = {R.drawable.lower00, R.drawable.lower01, R.drawable.lower02, R.drawable.lower03,
                R.drawable.lower04, R.drawable.lower05, R.drawable.lower06, R.drawable.lower07};
        for (int i = 0; i < lowers.length; i++) {
            lowerDressCatalog.add(new BitmapSprite(lowers[i], "Skirt " + (i + 1), this, lowerIds[i], 70, 470, 250 + 100 * i, 3 + i));
        }
        bagCatalog.add(new Sprite(BagStyle.Bag00, "Hand Bag", this, R.drawable.bag00, 220, 400, 400, 5));
        bagCatalog.add(new Sprite(BagStyle.Bag01, "Shoulder Bag", this, R.drawable.bag01, 220, 400, 900, 9));
        FootwearItem[] shoes = FootwearItem.values();
        int[] shoeIds = {R.drawable.footwear00, R.drawable.footwear01, R.drawable.footwear02, R.drawable.footwear03,
                R.drawable.footwear04, R.drawable.footwear05, R.drawable.footwear06, R.drawable.footwear07,
                R.drawable.footwear08, R.drawable.footwear09, R.drawable.footwear10, R.drawable.footwear11,
                R.drawable.footwear12, R.drawable.footwear13, R.drawable.footwear14, R.drawable.footwear15};
        for (int i = 0; i < shoes.length; i++) {
            footwearCatalog.add(new OwnedSprite(shoes[i], "Shoes " + (i + 1), this, shoeIds[i], 80, 620, 150 + 50 * i, 2 + i / 2));
        }
    }

    private static int[] upperIds() {
        return new int[] {R.drawable.upper00, R.drawable.upper01, R.drawable.upper02, R.drawable.upper03, R.drawable.upper04,
                R.drawable.upper05, R.drawable.upper06, R.drawable.upper07, R.drawable.upper08, R.drawable.upper09,
                R.drawable.upper10, R.drawable.upper11, R.drawable.upper12, R.drawable.upper13, R.drawable.upper14,
                R.drawable.upper15, R.drawable.upper16, R.drawable.upper17, R.drawable.upper18, R.drawable.upper19,
                R.drawable.upper20};
    }

    /** The weekend's picture. */
    public void loadWeekendImages() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_weekend);
    }

    /** The won task's picture (EventWinTask). */
    public void loadWinGame() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_win);
    }

    /** The homecoming ending's picture (Lose). */
    public void loadWinScreen() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_lose);
    }

    /** The receptionist's picture (offices, studios and the school). */
    public void loadWorkScene() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    public void passHours(int hours) {
        advanceHours(hours);
    }

    /** The minute hand turns 6 degrees a minute. */
    public void passMinutes(int minutes) {
        advanceAngle(minutes * 6);
    }

    public void refillBagGrid() {
        carouselOffset = 0;
        fillGrid(bagSlots, owned(ownedBags));
    }

    public void refillBridalSlots() {
        carouselOffset = 0;
        fillRow(upperDressSlots, weddingDressCatalog);
    }

    /** The wardrobe's first page of owned upper dresses. */
    public void refillDressSlots() {
        carouselOffset = 0;
        fillRow(upperDressSlots, owned(ownedUpperDresses));
    }

    public void refillFootwearGrid() {
        carouselOffset = 0;
        fillGrid(footwearSlots, owned(ownedFootwear));
    }

    public void refillHairStyles() {
        carouselOffset = 0;
        fillGrid(hairstyleSlots, hairstyles);
    }

    public void refillLowerSlots() {
        fillRow(lowerDressSlots, owned(ownedLowerDresses));
    }

    /** The six accessory slots from carouselOffset, three to a row. */
    public void refreshAccessorySlots() {
        fillGrid(accessorySlots, allAccessories);
    }

    /** Fills a [3][2] slot grid from a list at carouselOffset, row by row; a slot past the end is empty. */
    private void fillGrid(Object[][] slots, List<?> items) {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                int index = carouselOffset + i * 3 + j;
                slots[j][i] = index >= 0 && index < items.size() ? items.get(index) : null;
            }
        }
    }

    /** Fills the three dress slots from a list at carouselOffset. */
    private void fillRow(Object[] slots, List<?> items) {
        for (int j = 0; j < 3; j++) {
            int index = carouselOffset + j;
            slots[j] = index >= 0 && index < items.size() ? items.get(index) : null;
        }
    }

    /** The owned items of one kind, in their catalogue order. */
    private static <K extends Enum<K>, V> ArrayList<V> owned(HashMap<K, V> items) {
        ArrayList<K> keys = new ArrayList<K>(items.keySet());
        Collections.sort(keys);
        ArrayList<V> list = new ArrayList<V>();
        for (K key : keys) list.add(items.get(key));
        return list;
    }

    /** Swaps two jigsaw tiles and records each tile's new slot, as the shuffle does. */
    public void swapTiles(int col1, int row1, int col2, int row2) {
        GridCell first = tileGrid[col1][row1];
        tileGrid[col1][row1] = tileGrid[col2][row2];
        tileGrid[col1][row1].setCell(col1, row1);
        tileGrid[col2][row2] = first;
        first.setCell(col2, row2);
    }

    /** EventBill's picture. */
    public void updateBoardSetupState() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_bill);
    }

    /** The property agent's picture. */
    public void updateBoutique() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_place);
    }

    /**
     * Decides the interview for chosenVacancy: a job that asks for a finished major or a previous
     * job title is refused without it, and any job wants the candidate's best trait at the job's
     * level or more. On a pass the vacancy becomes the job: its title, company, task and salary.
     */
    public void updateMemoryIntro() {
        Candidate vacancy = chosenVacancy;
        int best = Math.max(Math.max(creativeTrait, traitLogic), Math.max(leadershipTrait, charmingTrait));
        isInterviewPassed = vacancy != null
                && (vacancy.major == null || courses.get(vacancy.major) != null && courses.get(vacancy.major).isUnlocked)
                && (vacancy.previousTitle == null || vacancy.previousTitle == currentJobTitle)
                && best >= vacancy.level;
        if (isInterviewPassed) {
            job = vacancy;
            currentJobTitle = vacancy.title;
            currentCompany = vacancy.site.location;
            taskType = vacancy.task;
            jobProgress = 0;
        }
    }

    /** A new day: the newspaper's vacancies are renewed. */
    public void updateSelectedCell() {
        populateVenues();
    }

    /** DetailStatus's picture. */
    public void updateStats() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_status);
    }

    /** The hospital's picture (also the clinic). */
    public void updateStatsFromTea() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_hospital);
    }

    /** The check-up result's picture. */
    public void updateStatsView() {
        screenImage = BitmapFactory.decodeResource(view.getResources(), R.drawable.screen_hospital);
    }

    public boolean hasItem(String name) {
        for (Button item : ownedAccessories) {
            if (item.label.equals(name)) return true;
        }
        return false;
    }
}
